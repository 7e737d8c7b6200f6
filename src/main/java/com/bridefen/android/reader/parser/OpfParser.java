package com.bridefen.android.reader.parser;

import android.util.Log;

import com.bridefen.android.reader.model.AdInfo;
import com.bridefen.android.reader.model.AdItem;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdNestedSlot;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.AudioItem;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.model.BookDocument;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.DynamicItem;
import com.bridefen.android.reader.model.FloatItem;
import com.bridefen.android.reader.model.HotArea;
import com.bridefen.android.reader.model.HotspotData;
import com.bridefen.android.reader.model.ItemParam;
import com.bridefen.android.reader.model.PageAdInfo;
import com.bridefen.android.reader.model.PageInfo;
import com.bridefen.android.reader.model.TextItem;
import com.bridefen.android.reader.model.TocEntry;
import com.bridefen.android.reader.model.VideoItem;
import com.bridefen.android.reader.model.WebImageItem;
import com.bridefen.android.reader.view.textview.Paragraph;
import com.bridefen.android.reader.view.textview.TextRun;
import com.bridefen.android.reader.view.textview.TextSpan;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NamedNodeMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the book format. content.opf is
 * {@code <package><display width height dpi orientation/><spine><item id title label type
 * selectable page href>...</item></spine></package>}: each spine item is a page (type
 * Application/x-BrideFen-Hidden for a hidden one), its nested items its sub-pages, and the ids
 * of the top-level items make the table of contents. A page file (an item's href) is
 * {@code <page width height image locked>} holding its elements: text, image (with hotspots),
 * hotspot, action and video (with params), styled (p, span, run), media, float, web, ad, adslot
 * and adgroup (slides). Each attribute sets the element's property of the same name; a text
 * element's own text is its content.
 */
public class OpfParser {
	private static final String TAG = "OpfParser";
	/**
	 * Maps a tag to the class made for it. An unregistered tag is logged and skipped, together
	 * with everything inside it.
	 */
	private static final Map TYPES = new HashMap();
	/**
	 * Maps a tag to the owner property names, which store tries in order.
	 */
	private static final Map LISTS = new HashMap();

	static {
		// A text element goes into the owner's nestedItems list, or into textItems when the owner
		// has no nestedItems.
		register("text", AdNestedItem.class, "nestedItems", "textItems");
		register("image", AdNestedSlot.class, "nestedSlots");
		register("hotspot", HotspotData.class, "hotspots");
		register("action", HotArea.class, "actions");
		register("video", VideoElement.class, "commentParams", "videos");
		register("param", ItemParam.class, "params");
		register("media", VideoItem.class, "videoItems");
		register("float", FloatItem.class, "floatItems");
		register("web", DynamicItem.class, "dynamicItems");
		register("styled", TextItem.class, "textItems");
		register("p", Paragraph.class, "paragraphs");
		register("span", TextSpan.class, "spans");
		register("run", TextRun.class, "runs");
		register("adgroup", PageAdInfo.class, "pageAds");
		register("slide", AdSlot.class, "slots");
		register("audio", AudioItem.class, "audios");
		register("webimage", WebImageItem.class, "webImages");
		// When the owner's adInfo or adSlot is not a list, store sets it, so a later element
		// replaces an earlier one.
		register("ad", AdInfo.class, "adInfo");
		register("adslot", AdSlot.class, "adSlot");
	}

	private static void register(String tag, Class type, String... lists) {
		TYPES.put(tag, type);
		LISTS.put(tag, lists);
	}

	/**
	 * A content.opf; null when it cannot be read.
	 */
	public BookDocument parse(InputStream in) {
		Element root = read(in);
		if (root == null) {
			return null;
		}
		BookDocument document = new BookDocument();
		// Only display and spine are read; other root children are ignored.
		for (Element e : children(root)) {
			if (e.getTagName().equals("display")) {
				PageInfo display = new PageInfo();
				apply(display, e);
				document.setDisplay(display);
			} else if (e.getTagName().equals("spine")) {
				for (Element item : children(e)) {
					TocEntry entry = entry(item);
					document.getSpine().getChapters().add(entry);
					// Only top-level ids enter the table of contents.
					document.getToc().getEntries().add(entry.getId());
				}
			}
		}
		return document;
	}

	public BookDocument parse(File file) {
		try {
			// A missing file fails here and returns null.
			return parse(new FileInputStream(file));
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + file + ": " + e);
			return null;
		}
	}

	/**
	 * Fills chapter with the elements of its page file, given as text; null text leaves it empty.
	 */
	public BookChapter parse(String page, BookChapter chapter) {
		// The content is stored before parsing, so it is kept even when the text is null or not
		// valid XML.
		chapter.setContent(page);
		if (page != null) {
			try {
				// A page that fails to parse leaves the chapter without page info or elements.
				fill(read(new ByteArrayInputStream(page.getBytes("UTF-8"))), chapter);
			} catch (IOException e) {
				Log.w(TAG, "cannot read page " + chapter.getId() + ": " + e);
			}
		}
		return chapter;
	}

	/** Fills chapter with the elements of a page file read from a stream (the paper's menu in assets). */
	public BookChapter parse(InputStream page, BookChapter chapter) {
		fill(read(page), chapter);
		return chapter;
	}

	public BookChapter parse(File page, BookChapter chapter) {
		try {
			fill(read(new FileInputStream(page)), chapter);
		} catch (IOException e) {
			Log.w(TAG, "cannot read " + page + ": " + e);
		}
		return chapter;
	}

	private TocEntry entry(Element item) {
		TocEntry entry = new TocEntry();
		apply(entry, item);
		if (entry.getPage() == null) {
			entry.setPage(entry.getId());
		}
		for (Element child : children(item)) {
			entry.getChildren().add(entry(child));
		}
		return entry;
	}

	private void fill(Element page, BookChapter chapter) {
		if (page == null) {
			return;
		}
		PageInfo info = new PageInfo();
		// Width and height share one try. A bad width leaves both at 0, and a bad height keeps the
		// width.
		try {
			info.setWidth(number(page.getAttribute("width")));
			info.setHeight(number(page.getAttribute("height")));
		} catch (NumberFormatException e) {
			Log.w(TAG, "bad page size in " + chapter.getId() + ": " + e);
		}
		// getAttribute gives "" for an absent attribute, so hasAttribute is what keeps a missing
		// image null.
		info.setImagePath(page.hasAttribute("image") ? page.getAttribute("image") : null);
		chapter.setPageInfo(info);
		// Only "true" in any case locks the page. Unlike convert, "1" does not lock it here.
		chapter.setLocked(Boolean.parseBoolean(page.getAttribute("locked")));
		addChildren(chapter, page);
	}

	private void addChildren(Object owner, Element element) {
		for (Element e : children(element)) {
			Class type = (Class) TYPES.get(e.getTagName());
			if (type == null) {
				Log.w(TAG, "unknown element " + e.getTagName());
				continue;
			}
			try {
				// Each registered class needs a public no-argument constructor. Without one, this
				// element and its subtree are logged and dropped.
				Object item = type.newInstance();
				apply(item, e);
				String text = e.getTextContent() == null ? "" : e.getTextContent().trim();
				// Text counts as content only on an element with no child elements. A class
				// without a content property ignores it.
				if (!text.isEmpty() && children(e).length == 0) {
					set(item, "content", text);
				}
				// Children are added before store, so the item is complete when its owner receives
				// it.
				addChildren(item, e);
				store(owner, (String[]) LISTS.get(e.getTagName()), item);
			} catch (ReflectiveOperationException ex) {
				Log.w(TAG, "cannot make " + e.getTagName() + ": " + ex);
			}
		}
	}

	/**
	 * Adds item to the owner's first list of the given names, or sets the single property.
	 */
	private void store(Object owner, String[] names, Object item) throws ReflectiveOperationException {
		// When no name fits, either as a list or as a settable property, the item is dropped
		// without a log.
		for (String name : names) {
			Object list = get(owner, name);
			if (list instanceof List) {
				((List) list).add(item);
				return;
			}
			if (set(owner, name, item)) {
				return;
			}
		}
	}

	private void apply(Object bean, Element e) {
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			// A failed conversion also returns false here, so a bad number is logged as a missing
			// property.
			if (!set(bean, a.getNodeName(), a.getNodeValue())) {
				Log.w(TAG, e.getTagName() + " has no property " + a.getNodeName());
			}
		}
	}

	private static Object get(Object bean, String name) {
		if (name.isEmpty()) {
			return null;
		}
		try {
			// A getter wins over a public field, and any failure counts as absent.
			return bean.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(bean);
		} catch (ReflectiveOperationException e) {
			try {
				return bean.getClass().getField(name).get(bean);
			} catch (ReflectiveOperationException e2) {
				return null;
			}
		}
	}

	/**
	 * Sets a property through its setter or public field, converting text to its type.
	 */
	private static boolean set(Object bean, String name, Object value) {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			// Uses the first public one-argument method with this name. getMethods gives no set
			// order among overloads.
			for (Method m : bean.getClass().getMethods()) {
				if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
					m.invoke(bean, convert(m.getParameterTypes()[0], name, value));
					return true;
				}
			}
			Field f = bean.getClass().getField(name);
			f.set(bean, convert(f.getType(), name, value));
			return true;
		} catch (ReflectiveOperationException | NumberFormatException e) {
			return false;
		}
	}

	private static Object convert(Class type, String name, Object value) {
		if (!(value instanceof String)) {
			return value;
		}
		String text = (String) value;
		if (type == int.class) {
			return number(text);
		} else if (type == long.class) {
			return (long) number(text);
		} else if (type == float.class) {
			return Float.parseFloat(text);
		} else if (type == boolean.class) {
			// Example: "TRUE" and "1" are true; "yes" and "0" are false.
			return Boolean.parseBoolean(text) || "1".equals(text);
		} else if (type == ItemParam.class) {
			ItemParam param = new ItemParam();
			param.setName(name);
			param.setValue(text);
			return param;
		} else if (type == AdItem.class) {
			AdItem item = new AdItem();
			item.setId(text);
			item.setAdId(text);
			item.setAdKey(text);
			item.setAdCode(text);
			return item;
		}
		return text;
	}

	/**
	 * Decimal or 0x hexadecimal (colours such as 0xff336699 wrap to a negative int); 0 if empty.
	 */
	private static int number(String text) {
		if (text == null || text.trim().isEmpty()) {
			return 0;
		}
		// Long.decode also reads # hex and treats a leading 0 as octal, so "010" is 8. Text past
		// the long range throws NumberFormatException.
		return (int) (long) Long.decode(text.trim());
	}

	private static Element read(InputStream in) {
		if (in == null) {
			return null;
		}
		// Any failure, malformed XML included, is logged and gives null. The stream is closed
		// either way.
		try {
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "not a book file: " + e);
			return null;
		}
	}

	private static Element[] children(Element e) {
		java.util.ArrayList list = new java.util.ArrayList();
		// Element children only, in document order; text and comment nodes are skipped.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				list.add(n);
			}
		}
		return (Element[]) list.toArray(new Element[list.size()]);
	}
}
