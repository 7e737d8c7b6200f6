/*
 * Serializable channel list that can be filled by SAX-parsing an XML string, with
 * ChannelListHandler receiving this object to populate it. The index field also serves as the
 * count, since getIndex, getCount and size all return it. total holds the value given to the
 * parsing constructor.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import android.annotation.SuppressLint;

import com.bridefen.android.exception.ConnectionException;

@SuppressLint("UseValueOf")
public class ChannelList implements Serializable {

	private static final long serialVersionUID = -8485330263749071272L;
	List channels;
	int index;
	int total;
	
	public int getIndex() {
		return index;
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// When channels is null the result is an empty string, not "[]".
		if (null != this.channels) {
			buffer.append("[");
			for (Channel channel : (List<Channel>)channels) {
				buffer.append(channel.toString()).append(";");
			}
			buffer.append("]");
		}
		return buffer.toString();
	}

	public List getChannels() {
		return channels;
	}

	public void setChannels(List channels) {
		this.channels = channels;
	}
	
	public ChannelList() {
		this.channels = null;
		this.index = 0;
    }
	
	/**
	 * Any parser setup or parse failure is rethrown wrapped in ConnectionException. The XML is
	 * converted with the platform default charset. A null xml throws NullPointerException before
	 * the try block.
	 */
	public ChannelList(String xml,int total) throws ConnectionException{
		this.total = total;
		ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
		try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            parser.parse(inputStream, new ChannelListHandler(this));
            
        } catch (Exception e) {
        	throw new ConnectionException(e);
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
        }

	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public List getItems() {
		return channels;
	}

	public void setItems(List channels) {
		this.channels = channels;
	}

	public int getCount() {
		return index;
	}

	public void setCount(int count) {
		this.index = count;
	}

	public int size() {
		return index;
	}

	@SuppressLint("UseValueOf")
	public ChannelList copy(){
		ChannelList newObj=new ChannelList();
		// Shallow copy: the new list holds the same Channel objects, but adding to or removing
		// from one list does not change the other. channels must not be null, since addAll throws
		// on a null collection.
		List tempChannels = new ArrayList();
		tempChannels.addAll(this.getChannels());
		newObj.setChannels(tempChannels);
		newObj.setIndex(new Integer(this.getIndex()).intValue());
		newObj.total = new Integer(total);
		return newObj;
	}
}
