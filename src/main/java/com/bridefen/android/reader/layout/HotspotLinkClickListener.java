/*
 * Routes a link hotspot's click one of three ways by its link string. A "pkg:" prefix goes to the
 * parent's openFile; a string matching the e-mail pattern goes to a share sender; anything else is
 * opened as a web URL with a view intent. When the context is the Reader activity, the web case
 * also stores ad-click timing and the hotspot's record on the reader. Where it can, it then wraps
 * the URL in a redirect built from string resources and the reader's static book and user fields.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.share.ShareFactory;
import com.bridefen.share.ShareSender;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HotspotLinkClickListener implements View.OnClickListener {

    /**
     * Used to reach openFile and the hotspot's record.
     */
    final HotspotController parent;

    private final String     param;

    private final Context    context;

    HotspotLinkClickListener(HotspotController parent, String param, Context context) {
        this.parent = parent;

        this.param = param;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (param.startsWith("pkg:")) {
            // The whole string, prefix included, is passed on as the file path.
            parent.openFile(param, context);
        } else {
        	Pattern pt = Pattern
        			.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$");
        	Matcher match = pt.matcher(param);
        	if (match.matches()) {
        		ShareSender shareSender = (ShareSender) ShareFactory.getInstance().create(
        				context, 4);
        		// The address goes in as the third argument, with every other field empty or null.
        		shareSender.send("", "", param, null, null, null);
        	} else {
                String url = "";
                if (param.startsWith("http")) {
                    url = param;
                } else {
                    url = "http://" + param;
                }
                boolean refferMark = false;
                String fullUrl = null;
                if (context instanceof com.bridefen.android.reader.mainfile.Reader) {
                    Reader reader = (Reader) context;

                    // Clearing this means a later click on the last played audio hotspot starts it
                    // again rather than stopping it.
                    reader.lastRendered = "";
                    // 广告点击记录
                    reader.adStartTime = System.currentTimeMillis();
                    if (parent.hotspot.getRecord() != null) {
                        reader.adRecord = parent.hotspot.getRecord();
                    }
                    reader.adStartTime = System.currentTimeMillis();
                    String rootPath = Reader.rootPath;
                    // A null rootPath takes the else branch and gets a redirect carrying only the
                    // encoded URL. A non-null value other than "singlebook" (ignoring case) gets
                    // the redirect with appcode, pkgid and uid, but only when bookName and userId
                    // are both set.
                    if (rootPath != null
                            && !rootPath.equalsIgnoreCase("singlebook")) {
                        String bookName = Reader.bookName;
                        String userId = Reader.userId;
                        if (bookName != null && userId != null) {
                            // The target URL is form-encoded so it survives as a single query
                            // value inside the redirect.
                            fullUrl = context.getString(ResourceIds.linkRedirectUrl)
                                    + URLEncoder.encode(url) + "&appcode="
                                    + context.getString(ResourceIds.appCode)
                                    + "&pkgid=" + bookName + "&uid="
                                    + userId;
                            refferMark = true;
                        }
                    } else {
                        System.out.println("caaaaa");
                         fullUrl = context.getString(ResourceIds.linkRedirectUrl)
                                + URLEncoder.encode(url);
                         refferMark = true;
                    }

                }

                // Without a Reader context, or when the book or user is missing, fullUrl stays
                // null and the plain URL is opened instead.
                if (refferMark && fullUrl != null) {
                    Uri uri = Uri.parse(fullUrl);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }else if (url != null) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }
            }

        }
    }
}
