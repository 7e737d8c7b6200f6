package com.bridefen.android.models;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads the server's channel list into a ChannelList: each <channel code name type key url>
 * element is a Channel, and channel elements nested in one are its children. index counts the
 * top-level channels.
 */
class ChannelListHandler extends DefaultHandler {

	private final ChannelList list;
	/**
	 * Channels whose end tag has not come yet; the top is the parent of the next channel.
	 */
	private final LinkedList<Channel> open = new LinkedList<Channel>();

	ChannelListHandler(ChannelList list) {
		this.list = list;
		// Replaces whatever channels the list held, so one handler serves one parse.
		list.channels = new ArrayList();
		list.index = 0;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Other elements leave the stack alone and may appear at any depth.
		if (!"channel".equals(qName)) {
			return;
		}
		Channel channel = new Channel();
		channel.code = attributes.getValue("code");
		channel.name = attributes.getValue("name");
		channel.type = attributes.getValue("type");
		channel.key = attributes.getValue("key");
		channel.url = attributes.getValue("url");
		Channel parent = open.peek();
		if (parent == null) {
			list.channels.add(channel);
			list.index++;
		} else {
			if (parent.children == null) {
				parent.children = new ArrayList<Channel>();
			}
			parent.children.add(channel);
		}
		open.push(channel);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("channel".equals(qName)) {
			open.pop();
		}
	}
}
