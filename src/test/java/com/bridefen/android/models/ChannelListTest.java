package com.bridefen.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridefen.android.exception.ConnectionException;

import org.junit.Test;

public class ChannelListTest {

    @Test
    public void readsTopLevelChannelsWithTheirChildren() throws Exception {
        ChannelList list = new ChannelList("<channels>"
                + "<channel code='news' name='News' type='NEWSAGENCY'>"
                + "<channel code='sport' name='Sport' type='1'/></channel>"
                + "<channel code='books' name='Books' type='2' url='http://x'/></channels>", 2);
        assertEquals(2, list.getCount());
        Channel agency = (Channel) list.getItems().get(0);
        assertEquals("NEWSAGENCY", agency.getType());
        assertEquals("Sport", agency.getChildren().get(0).getTitle());
        Channel books = (Channel) list.getChannels().get(1);
        assertEquals("books", books.getId());
        assertEquals("http://x", books.getUrl());
        assertNull(books.getChildren());
        assertEquals(2, list.copy().getIndex());
    }

    @Test(expected = ConnectionException.class)
    public void unreadableAnswerIsAConnectionError() throws Exception {
        new ChannelList("<channels><channel", 0);
    }
}
