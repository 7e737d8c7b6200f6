/*
 * Stores one purchase offer exactly as ApiClient.orderList copies it from an item of the order
 * reply, one setter per JSON field. Nothing here checks or converts values, so each string is null
 * when its field is absent from the reply.
 */
package com.bridefen.android.models;

import java.io.Serializable;

/**
 * One offer to buy: its payment key ("vcpay", "ali", "cup", "iab"; read as pay type or payment),
 * its period ("onetime", "week", "monthly", …) and price.
 */
public class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String payType;
	private String period;
	/**
	 * Boxed Float; orderList sets it to 0 when the offer has no price field.
	 */
	private Float price;
	private String productId;
	private String subject;
	private String body;
	private String description;

	public String getPayType() {
		return payType;
	}

	/**
	 * Same value as getPayType.
	 */
	public String getPayment() {
		return payType;
	}

	public String getPeriod() {
		return period;
	}

	public Float getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getDescription() {
		return description;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
