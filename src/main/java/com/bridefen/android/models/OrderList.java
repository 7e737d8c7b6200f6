package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * What the server offers to buy for a book or channel: the purchase already made (current), the
 * offers (items) and whether the free download limit is reached.
 */
public class OrderList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null unless the answer carries a "current" object.
	 */
	private OrderDetail current;
	private List<OrderItem> items;
	/**
	 * Read from the answer's "limit"; false when missing. hasError returns this same flag.
	 */
	private boolean limitReached;

	public OrderDetail getCurrent() {
		return current;
	}

	public List<OrderItem> getItems() {
		return items;
	}

	/**
	 * Returns 0 instead of throwing when items was never set.
	 */
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	public boolean isLimitReached() {
		return limitReached;
	}

	public void setCurrent(OrderDetail current) {
		this.current = current;
	}

	public void setItems(List<OrderItem> items) {
		this.items = items;
	}

	public void setLimitReached(boolean limitReached) {
		this.limitReached = limitReached;
	}

	/** The answer to a download request: an error while the order still has to be bought. */
	public boolean hasError() {
		return limitReached;
	}
}
