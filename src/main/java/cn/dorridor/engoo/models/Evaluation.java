/*
 * Evaluation record with a registration time, a boolean status and a comment, all marked with
 * @Expose for Gson and parcelled through Parceler.
 */
package cn.dorridor.engoo.models;

import android.content.Context;

import cn.dorridor.engoo.R;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class Evaluation {

    @Expose
    public Date registDatetime;

    @Expose
    public boolean evaluationStatus;

    @Expose
    public String evaluationComment;

    public Evaluation() {
    }

    /**
     * Builds a new formatter on each call from a localized pattern resource and the device's
     * default locale, so registDatetime must be set before calling.
     */
    public String getRegistDatetimeFormatted(Context context) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(context.getString(R.string.teacher_comment_date_format), Locale.getDefault());

        return simpleDateFormat.format(registDatetime);
    }
}
