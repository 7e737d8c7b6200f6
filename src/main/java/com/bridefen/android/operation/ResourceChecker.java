/*
 * Downloads one online item by id: its detail record, then its content.opf file, each through an
 * ApiClient built from CommonApplication.appContext. downloadOnline runs the second step only
 * after the first returns 200 and yields the first non-200 status. Codes are 200, 1 for "No
 * Signal", 2 for a connection failure, the ApiException status, else -1.
 */
package com.bridefen.android.operation;

import android.util.Log;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.DmmDetail;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.online.models.OnlineItem;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.storage.StoragePaths;

public class ResourceChecker {

	private static final String LOG_TAG = "OperationOnline";

	public static int downloadOnline(int dmmid) {
		int ret = -1;
		int sta = fetchOnlineDmm(dmmid);
		if (sta == 200) {
			int status = fetchOnlineOpf(StoragePaths.SHELF_DIR, dmmid);
			if (status != 200) {
				ret = status;
			} else {
				ret = 200;
			}
		} else {
			ret = sta;
		}

		return ret;
	}
	public static int fetchOnlineDmm(int dmmid) {
		int ret = -1;
		ApiClient api = ApiClient.from(CommonApplication.appContext);
		try {
			DmmDetail dmm = api.getDmmDetail(dmmid);
			// A null detail or code still yields 200 with nothing written; the encryption file is
			// ensured before the object is saved.
			if (dmm != null && dmm.getCode()!= null) {
				OnlineItem item = new OnlineItem();
				item.setDetail(dmm);
				item.setSource(dmm.getCode(), ReportType.accountId);
				OnlineCache.ensureEncryptionFile(StoragePaths.SHELF_DIR,
						dmmid);
				OnlineCache.saveDmmObject(item,
						dmmid);
			}
			ret = 200;

		} catch (NetworkException e) {
			Log.e(LOG_TAG + "getOnLineDmm:", e.getLocalizedMessage());

			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				ret = 1;
			}
		} catch (ConnectionException e) {
			Log.e(LOG_TAG + "getOnLineDmm:", e.getLocalizedMessage());
			ret = 2;
		} catch (ApiException e) {
			ret = e.getStatusCode();
		}
		return ret;
	}

	public static int fetchOnlineOpf(String dir,final int dmmid) {
		int ret = -1;
		try {
			ApiClient api = ApiClient.from(CommonApplication.appContext);
			// The path is dir + id + "/content.opf", so dir must end with a separator, e.g.
			// "shelf/" and 42 give "shelf/42/content.opf".
			api.downloadFile(dmmid, dir + dmmid + "/" + "content.opf");
			ret = 200;
		} catch (NetworkException e) {
			Log.e(LOG_TAG + "getOnLineOpf:", e.getLocalizedMessage());

			if ("No Signal".equalsIgnoreCase(e.getMessage())) {
				ret = 1;
			}
		} catch (ConnectionException e) {
			Log.e(LOG_TAG + "getOnLineOpf:", e.getLocalizedMessage());
			ret = 2;
		} catch (ApiException e) {
			ret = e.getStatusCode();
		}
		return ret;
	}

}
