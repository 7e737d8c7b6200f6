package com.bridefen.android.online.models;

import com.bridefen.android.reader.model.Catalog;
import com.bridefen.android.reader.model.TocEntry;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The files of an online book as its content.opf names them: each element with an href is a
 * page (its id, else its href, is its name), the ones inside it its sub-pages; src and image
 * attributes name the files the whole book shares.
 */
public class BookData {
	private final Contents catalog = new Contents();
	/**
	 * Shared files in first-seen order, each kept once.
	 */
	private final List resources = new ArrayList();

	public Contents getCatalog() {
		return catalog;
	}

	public List getResources() {
		return resources;
	}

	/** The book that opf describes; null when it can't be read. */
	public static BookData parse(File opf) {
		try {
			BookData data = new BookData();
			// The walk starts at the root with no parent. Any parse or read error makes parse
			// return null.
			data.add(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(opf)
					.getDocumentElement(), null);
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	private void add(Element element, TocEntry parent) {
		TocEntry entry = null;
		// An element without href is no page, but its children are still walked, under the nearest
		// page above.
		if (element.hasAttribute("href")) {
			entry = new TocEntry();
			entry.setHref(element.getAttribute("href"));
			// The id falls back to href, so every page has a name.
			entry.setId(element.hasAttribute("id") ? element.getAttribute("id") : entry.getHref());
			if (parent != null) {
				parent.getChildren().add(entry);
			} else {
				// Only top-level pages get a name, so the list's size is the page count
				// DownloadTask uses.
				catalog.names.list.add(entry.getId());
				catalog.toc.getEntries().add(entry);
			}
		}
		for (String name : new String[] {"src", "image"}) {
			// Both src and image of one element can add a file, and duplicates are dropped.
			if (element.hasAttribute(name) && !resources.contains(element.getAttribute(name))) {
				resources.add(element.getAttribute(name));
			}
		}
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				// Children of a page become its sub-pages, at any depth.
				add((Element) n, entry != null ? entry : parent);
			}
		}
	}

	/** The pages: their names in order, and their entries. */
	public static class Contents {
		private final Names names = new Names();
		private final Catalog toc = new Catalog();

		public Names getNames() {
			return names;
		}

		public Catalog getToc() {
			return toc;
		}
	}

	public static class Names {
		private final List list = new ArrayList();

		public List getList() {
			return list;
		}
	}
}
