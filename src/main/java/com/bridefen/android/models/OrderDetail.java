package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The purchase the user already holds: its period, price and the date it runs out.
 */
public class OrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String period;
	/**
	 * 0 when the answer's current order has no price.
	 */
	private Float price;
	/**
	 * Kept as the server's text; it is not parsed into a date.
	 */
	private String deadline;

	public String getPeriod() {
		return period;
	}

	public Float getPrice() {
		return price;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
}
