/*
 * Holds a ticket's number and expiry date as Gson reads them, and formats the date for display.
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
public class Ticket {

    @Expose
    public int number;

    @Expose
    public Date expirationDate;

    /**
     * Formats with the lesson_plan_date_format pattern in the device's default locale; a null date
     * gives "".
     */
    public String getExpirationDateFormatted(Context context) {
        return expirationDate != null ? new SimpleDateFormat(context.getString(R.string.lesson_plan_date_format),
                Locale.getDefault()).format(expirationDate) : "";
    }
}
