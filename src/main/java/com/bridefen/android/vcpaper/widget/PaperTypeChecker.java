package com.bridefen.android.vcpaper.widget;

import android.content.Context;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.model.AdNestedItem;
import com.bridefen.android.reader.model.AdSlot;
import com.bridefen.android.reader.model.PageAdInfo;

import java.util.List;

/**
 * 
 * 描述: 输出页类型Checker
 */
public class PaperTypeChecker {

	/**
	 * 
	 * 描述:判断是否是图片输出页
	 */
	public static boolean hasImagePages(PageAdInfo pageInfo, Context context){
		// Returns true only if every slot has an item tagged as image, and at least one slot has
		// empty active and inactive images.
		boolean flag = false;
		for (int i = 0; i < pageInfo.getSlots().size(); i++) {
			if(((AdSlot) pageInfo.getSlots().get(i)).getTextItems()!=null&&((AdSlot) pageInfo.getSlots().get(i)).getTextItems().size()>0){
				boolean isImage = false;
				for (AdNestedItem item : (List<AdNestedItem>) ((AdSlot) pageInfo.getSlots().get(i)).getTextItems()) {
					if (item.getContent().contains(context.getString(ResourceIds.tag_image))) {
						isImage = true;
					}
				}
				if (!isImage) {
					return false;
				}
			}else{
				return false;
			}
			// Both images must be null, or both empty. A slot with one null and one non-null image
			// does not match the second test.
			if((((AdSlot) pageInfo.getSlots().get(i)).getActiveImage() == null&&((AdSlot) pageInfo.getSlots().get(i)).getInactiveImage() == null)||("".equalsIgnoreCase(((AdSlot) pageInfo.getSlots().get(i)).getActiveImage())&&"".equalsIgnoreCase(((AdSlot) pageInfo.getSlots().get(i)).getInactiveImage()))){
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 
	 * 描述: 列表页
	 */
	public static boolean hasListPage(PageAdInfo pageInfo, Context parent) {
		// Examines only the first slot: true only when it has an item tagged "列表" and that same
		// slot set flag2.
		boolean flag1 = false;
		boolean flag2 = false;
		for (AdSlot slot : (List<AdSlot>) pageInfo.getSlots()) {
			if(slot.getTextItems()!= null && slot.getTextItems().size() > 0){
				int number = 0;
				for (AdNestedItem item : (List<AdNestedItem>) slot.getTextItems()) {
					if (item.getContent().contains("列表")) {
						flag1 = true;
						break;
					}
					if (item.getContent().contains("图片")) {
						number++;
					}
				}
				if (flag1 == false) {
					if (number == 1) {
						flag2 = true;
						// Moves on to the next slot only when this slot has exactly one image and
						// no list item.
						continue;
					} else {
						break;
					}
				}
			}else{
				break;
			}
			break;
		}
		// flag2 is set only on paths that never set flag1, so this result is always false.
		return flag1 && flag2 ? true:false;
	}
	
}
