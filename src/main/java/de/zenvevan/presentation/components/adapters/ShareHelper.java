package de.zenvevan.presentation.components.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import de.zenvevan.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The system share menu for a content: its title as subject, its text and url as message, and
 * optionally a PDF file to send and an "add to calendar" entry.
 */
public class ShareHelper {

    private final String mTitle;
    private final String mText;
    private final String mUrl;
    private File mPdfFile;
    private Intent mCalendarIntent;

    public ShareHelper(String title, String text, String url) {
        mTitle = title;
        mText = text;
        mUrl = url;
    }

    /**
     * The file is sent through the app's file provider, so it must lie in one of its paths.
     */
    public void addPdfOption(File pdfFile) {
        mPdfFile = pdfFile;
    }

    public void addCalendarOption(long startMillis, long endMillis) {
        mCalendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.Events.TITLE, mTitle)
                .putExtra(CalendarContract.Events.DESCRIPTION, plainText(mText));
    }

    public void displayShareMenuPane(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        shareIntent.putExtra(Intent.EXTRA_TEXT, createMessage());

        if (mPdfFile != null) {
            Uri pdfUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", mPdfFile);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.setType("text/plain");
        }

        Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.share));
        if (mCalendarIntent != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{mCalendarIntent});
        }
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * The text and the url, each on its own line; empty parts are left out.
     */
    private String createMessage() {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : new String[]{plainText(mText), mUrl}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join("\n", parts);
    }

    /**
     * Content texts are HTML; the share message carries their plain text.
     */
    private static String plainText(String htmlText) {
        return htmlText == null ? null : HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
