/*
 * OnlineDownloader and OnlineOrderTask branch on this value to choose the order id and the extras
 * sent to OrderActivity.
 */
package com.bridefen.android.down;

public enum SubscriptionType {

    /**
     * 表示购买的资源的类型为：内容
     */
    CONTENT,
    /**
     * 表示购买的资源的类型为：栏目
     */
    CHANNEL
}
