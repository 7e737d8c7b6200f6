package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.Toast;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.reader.mainfile.Reader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LauncherMenu{
	Reader reader;
	/**
	 * 启动器添加按钮
	 */
	public void addMenuButtons(Context context,AbsoluteLayout layout,PageMetrics settings){
	    // The reader field is set only when the context is a Reader; otherwise it keeps its
	    // previous value.
	    if(context instanceof Reader){
			reader=(Reader)context;
		}
		// Width is a tenth of the page width rounded up, e.g. a 1024-pixel page gives 102.4 → 103,
		// so the ten buttons span the full width.
		int btnWidth = (int) Math.ceil((double) settings.getPageWidth() / 10);
	    List<String> text = new ArrayList<String>();
		text.add("影音");
		text.add("游戏");
		text.add("书刊");
		text.add("机场");
		text.add("交通");
		text.add("旅游");
		text.add("酒店");
		text.add("娱乐");
		text.add("美食");
		text.add("帮助");
		
		// Only nine tags, matching the first nine labels by index; the help button at index 9
		// never reads one.
		List<String> tags = new ArrayList<String>();
		tags.add("pkg://com.lefeel.sz.multimedia");
		tags.add("pkg://com.lefeel.sz.game");
		tags.add("pkg://com.lefeel.sz.ebook");
		tags.add("pkg://com.lefeel.sz.city|city_airport");
		tags.add("pkg://com.lefeel.sz.city|city_traffic");
		tags.add("pkg://com.lefeel.sz.city|city_tourism|rec");
		tags.add("pkg://com.lefeel.sz.city|city_hotel|rec");
		tags.add("pkg://com.lefeel.sz.city|city_relax");
		tags.add("pkg://com.lefeel.sz.city|city_food");
		Button mBtn;
		for(int i=0;i<10;i++){
			mBtn= new Button(context);
			mBtn.setTextColor(Color.BLACK);
			mBtn.setText(text.get(i));
			// 最后一个按钮为帮助
			if(i==9){
				mBtn.setBackgroundResource(DrawableIds.help_button_bg);
				mBtn.setOnClickListener(new HelpClickListener(this));
			}else{
				mBtn.setBackgroundResource(DrawableIds.menu_button_bg);
				mBtn.setTag(tags.get(i));
				mBtn.setOnClickListener(new MenuItemClickListener(this,mBtn,context));
			}
			// Each button is 35 pixels high and sits on the bottom edge at x = btnWidth*i, e.g.
			// i=3 with width 103 → x=309.
			layout.addView(mBtn,new AbsoluteLayout.LayoutParams(btnWidth,35,btnWidth*i, settings
                    .getPageHeight()-35));
        }
	}

    public void openFileWithApp(String url,Context context){
        try {
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			File file = new File(url);
			Uri uri = Uri.fromFile(file);
			String type = "lefeel/*";
			intent.setDataAndType(uri, type);
			context.startActivity(intent);
        } catch (Exception e) {
        	 Toast.makeText(context, "调用应用程序错误", Toast.LENGTH_SHORT).show();
        }
    }
}
