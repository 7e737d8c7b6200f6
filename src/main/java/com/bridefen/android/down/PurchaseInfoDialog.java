/*
 * Label lookups index flat arrays by language block times block size plus the option's position,
 * and price prefixes depend on language and, for the "ali" payment, on AppConfig.isTwAlipay. The
 * constructor puts the dialog on screen at once; setOrder then inflates the layout and fills it,
 * replacing any earlier content view. The layout's cancel button cancels the dialog through
 * CancelClickListener.
 */
package com.bridefen.android.down;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.models.OrderDetail;
import com.bridefen.android.models.OrderItem;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.resources.R;

import java.util.List;

/**
 * Shows the current order and one line per order item, with texts chosen by AppConfig.lang.
 */
public class PurchaseInfoDialog extends Dialog{
	/**
	 * Set by setOrder; it must be non-null, because initView reads order.getCurrent() before its
	 * own null check.
	 */
	private OrderList order;
	private TextView titleView;
	private LinearLayout listContainer;
	
	/**
	 * Used to inflate the layout and to create each item's views.
	 */
	private Context context;
	
	//支付方式名称
	private String[] paymentNames = {
		"Vc Coin", "AliPay", "China UnionPay","Google Wallet",//英文
		"Vc\u5e63\u652f\u4ed8", "\u652f\u4ed8\u5bf6\u652f\u4ed8", "\u9280\u806f\u652f\u4ed8", "Google Wallet",//繁体
		"Vc\u5e01\u652f\u4ed8", "\u652f\u4ed8\u5b9d\u652f\u4ed8", "\u94f6\u8054\u652f\u4ed8", "Google Wallet"//简体
	};

	//时间周期名称
	private String[] periodNames = {
			"one copy","7 days", "1 month", "3 month","6 month","12 month",//英文
			"\u55ae\u672c","\u5305\u5468", "\u5305\u6708", "\u5305\u5b63\u5ea6","\u5305\u534a\u5e74","\u5305\u5e74", //繁体
			"\u5355\u672c","\u5305\u5468","\u5305\u6708","\u5305\u5b63\u5ea6","\u5305\u534a\u5e74","\u5305\u5e74"//简体
		};
	
	/**
	 * show() runs in the constructor, so the dialog is visible before setOrder gives it content;
	 * touching outside cancels it.
	 */
	public PurchaseInfoDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setCanceledOnTouchOutside(true);
		show();
	}
	
	public void setOrder(OrderList order) {
		this.order = order;
		//初始化控件
		initView();
	}
	
	private void initView() {
		// Inflated without a parent; setContentView then makes it the dialog's whole content.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_ordered, null);
		titleView = (TextView) view.findViewById(R.id.vc_dialog_ordered_title);
		listContainer = (LinearLayout) view.findViewById(R.id.vc_dialog_ordered_list);
		Button cancelButton = (Button) view.findViewById(R.id.vc_dialog_ordered_cancel);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		setContentView(view);
		
		// The title always comes from the current detail; item rows are added only when the order
		// has at least one item.
		titleView.setText(describeOrder(order.getCurrent()));
		
		if(order != null && order.getItemCount()>0) {
			addItemViews();
		}
	}
	
	/**
	 * 描述已购买的订单
	 * @param detail
	 * @return
	 */
	private String describeOrder(OrderDetail detail) {
		// Language picks a block: en 0, tw 1, cn 2. Any other lang keeps block 0 and leaves the
		// price empty.
		String period = "";
		String produce = "";
		int type = 0;
		
		if(AppConfig.lang.equals("en")) {
			produce = "$" + detail.getPrice();
			type = 0;
		} else if(AppConfig.lang.equals("tw")) {
			produce = "NT$" + detail.getPrice();
			type = 1;
		} else if(AppConfig.lang.equals("cn")) {
			produce = "\uffe5" + detail.getPrice();
			type = 2;
		}
		// periodNames holds three blocks of six in the order onetime, week, monthly, quarter,
		// halfyear, year, so the index is type*6 plus the position: tw with monthly gives 1*6+2 =
		// 8. An unknown period leaves the text empty.
		if(detail.getPeriod().equals("onetime")) {
			period = periodNames[type*6];
		} else if(detail.getPeriod().equals("week")) {
			period = periodNames[type*6+1];
		} else if(detail.getPeriod().equals("monthly")) {
			period =periodNames[type*6+2];
		} else if(detail.getPeriod().equals("quarter")) {
			period = periodNames[type*6+3];
		} else if(detail.getPeriod().equals("halfyear")) {
			period = periodNames[type*6+4];
		} else if(detail.getPeriod().equals("year")) {
			period = periodNames[type*6+5];
		}
		
		// Templates are tried for cn, tw, then en; any other lang gets the simplified template,
		// filled with the block-0 period and the empty price.
		return AppConfig.lang.equals("cn") ? "\u60a8\u5df2\u8d2d\u4e70"+period+"\u7c7b\u578b,\u622a\u6b62\u65e5\u671f\uff1a"+detail.getDeadline() +" ,  \u4ef7\u683c "+ produce//简体
				: AppConfig.lang.equals("tw") ? "\u60a8\u5df2\u8cfc\u8cb7"+period+"\u985e\u578b,\u622a\u6b62\u65e5\u671f\uff1a"+detail.getDeadline() +" ,  \u50f9\u683c "+ produce//繁体
				: AppConfig.lang.equals("en") ? "You have to purchase"+period+"type,Deadline\uff1a"+detail.getDeadline() +" ,  Price "+ produce//英文
				: "\u60a8\u5df2\u8d2d\u4e70"+period+"\u7c7b\u578b,\u622a\u6b62\u65e5\u671f\uff1a"+detail.getDeadline() +" ,  \u4ef7\u683c "+ produce;//简体
	}
	
	/**
	 * 为每个订单项添加一行描述和分隔线
	 */
	private void addItemViews() {
		// Plain pixel values: each text row gets 10 px margins on every side, and each separator
		// is full width and 1 px high.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		params.leftMargin = 10;
		params.rightMargin = 10;
		params.topMargin = 10;
		params.bottomMargin = 10;
		
		List items = order.getItems();
		// Each item adds two children, its text and then a separator, so n items give 2n views.
		for (int i = 0, count = items.size(); i < count; i ++) {
			TextView textView = new TextView(context);
			textView.setText(describeItem((OrderItem) items.get(i)));
			// Size is in sp, the unit setTextSize(float) uses.
			textView.setTextSize(16);
			
			ImageView imgView = new ImageView(context);
			imgView.setBackgroundColor(Color.parseColor("#EEEEEE"));
			listContainer.addView(textView, params);
			listContainer.addView(imgView, line);
		}
	}
	

	
	/**
	 * 描述订单项
	 * @param item
	 * @return
	 */
	private String describeItem(OrderItem item) {
		//获取AppConfig.lang配置语言对应的type
		int type = 0;
		// Same language blocks as describeOrder; an unknown lang uses block 0.
		if (AppConfig.lang.equals("en")) {
			type = 0;
		} else if(AppConfig.lang.equals("tw")) {
			type = 1;
		} else if(AppConfig.lang.equals("cn")) {
			type = 2;
		}
		
		//描述支付方式
		String payment = "";
		// paymentNames holds three blocks of four in the order vcpay, ali, cup, iab, so cn with
		// ali gives 2*4+1 = 9. An unrecognised payment leaves the text empty.
		if (item.getPayment().equals("vcpay")) {
			payment = paymentNames[type*4];
		} else if (item.getPayment().equals("ali")) {
			payment = paymentNames[type*4+1];
		} else if (item.getPayment().equals("cup")) {
			payment = paymentNames[type*4+2];
		} else if (item.getPayment().equals("iab")) {
			payment = paymentNames[type*4+3];
		}
		
		//描述价格
		String produce = formatPrice(item);
		
		//描述时间周期
		String period = "";
		if(item.getPeriod().equals("onetime")) {
			period = periodNames[type*6];
		} else if(item.getPeriod().equals("week")) {
			period = periodNames[type*6+1];
		} else if(item.getPeriod().equals("monthly")) {
			period =periodNames[type*6+2];
		} else if(item.getPeriod().equals("quarter")) {
			period = periodNames[type*6+3];
		} else if(item.getPeriod().equals("halfyear")) {
			period = periodNames[type*6+4];
		} else if(item.getPeriod().equals("year")) {
			period = periodNames[type*6+5];
		}
		
		// Arguments go in the order period, price, payment; every lang other than tw and en uses
		// the simplified template.
		return AppConfig.lang.equals("tw") ? String.format("%1s\u8a02\u8cfc\uff1a %2s  %3s", period, produce, payment)//繁体
				: AppConfig.lang.equals("en") ? String.format("Purchase %1s\uff1a %2s  %3s", period, produce, payment)//英文
				: String.format("%1s\u8ba2\u8d2d\uff1a %2s  %3s", period, produce, payment);//简体
	}
	
	private String formatPrice(OrderItem item){
		// 订阅项的价格描述
		String price = "";
	       
        // With isTwAlipay set, an ali payment gets the cn currency prefix whatever the language;
        // every other case picks the prefix by language, and an unknown lang gives an empty price.
        if(AppConfig.isTwAlipay) {
            if (item.getPayment().equals("ali")) {
            	// 支付宝使用人民币
                price = "\uffe5" + item.getPrice();
            } else {
                // 其他支付方式按语言描述
                if (AppConfig.lang.equals("cn")) {
                    price = "\uffe5" + item.getPrice();
                } else if(AppConfig.lang.equals("tw")) {
                	price = "NT$" + item.getPrice();
                } else if(AppConfig.lang.equals("en")) {
                	price = "$" + item.getPrice();
                }
            }
        } else {
        	// 按语言描述
            if (AppConfig.lang.equals("cn")) {
            	price = "\uffe5" + item.getPrice();
            } else if(AppConfig.lang.equals("tw")) {
            	price = "NT$" + item.getPrice();
            } else if(AppConfig.lang.equals("en")) {
            	price = "$" + item.getPrice();
            }
        }
        
        return price;
	}
}
