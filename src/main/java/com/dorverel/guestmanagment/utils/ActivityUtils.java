/*
 * Helpers for Android screens: fragment transactions tagged by the fragment's class simple name,
 * conversions of date strings between patterns and from UTC to a fixed GMT+4 zone, an
 * hours:minutes:seconds elapsed-time string, and Snackbar messages. Each date converter that
 * returns a String catches ParseException and returns "", so callers must treat an empty result as
 * a failed conversion. The network-error Snackbar is rate-limited by a timestamp that the caller
 * keeps and passes back on the next call.
 */
package com.dorverel.guestmanagment.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorverel.guestmanagment.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ActivityUtils {
    /**
     * 24-hour timestamp pattern read by getTImeFormatFromDate, getDateAndTimeFormatFromDate,
     * getDateLocal and getDateandTime. Only the first two read the text as UTC; the other two use
     * the device zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";



    /**
     * Adds the fragment without hiding or removing fragments already in the container. The
     * class-name tag lets it be found later by tag, but two instances of one class get the same
     * tag.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(frameId, fragment, getTagForFragment(fragment));
        transaction.commit();
    }

    /**
     * Hides one fragment and shows another in a single commit, so both switch at once and neither
     * is destroyed.
     */
    public static void showFragment(FragmentManager manager, Fragment fragment, int frameId, Fragment hideFragment) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(hideFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * The simple class name serves as both the fragment tag and the back-stack entry name in the
     * methods below.
     */
    public static String getTagForFragment(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    /**
     * Recording the transaction on the back stack lets Back undo the add, which removes the
     * fragment and reveals what lay beneath it.
     */
    public static void addFragmentAddtoBackStack(FragmentManager manager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(frameId, fragment, getTagForFragment(fragment));
        transaction.addToBackStack(getTagForFragment(fragment));
        transaction.commit();
    }
    /**
     * Same steps as addFragmentAddtoBackStack: the fragment is added on top of the container's
     * current fragments, not swapped in, and the step is recorded on the back stack.
     */
    public static void replaceFragmentAddtoBackStack(FragmentManager manager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(frameId, fragment, getTagForFragment(fragment));
        transaction.addToBackStack(getTagForFragment(fragment));
        transaction.commit();
    }

    /**
     * Removes each fragment in the container and adds this one. With no back-stack entry, Back
     * cannot bring the removed fragments back.
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(frameId, fragment, getTagForFragment(fragment));
        transaction.commit();
    }

    /**
     * Formats the Date in the device zone and then passes that text to
     * getTimeInFormatFromDateAndTime, which reads it as UTC and writes it in GMT+4. The wall-clock
     * time therefore moves forward four hours: 10:00 AM becomes 02:00 PM, and 10:30 PM becomes
     * 02:30 AM on the next day.
     */
    public static String getDate(Date date) {
        String convertedDate = "";
        try {
            convertedDate = new SimpleDateFormat("MMM dd,yyyy  hh:mm a").format(date);
        } catch (Exception ex) {
        }

        // If formatting threw, for example for a null date, the empty text fails to parse and the
        // result is "".
        return getTimeInFormatFromDateAndTime(convertedDate);
    }

    /**
     * Reads the day as UTC midnight and prints it in GMT+4, which is 04:00 on the same day, so the
     * calendar day never shifts. The output adds the full weekday name.
     */
    public static String getDateOnly(Date date) {
        String convertedDate = "";
        try {
            convertedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception ex) {
        }

        return getDateFormatFromDate(convertedDate);
    }

    public static String getDateFormatFromDate(String date) {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdfDestination = new SimpleDateFormat("EEEE MMM dd, yyyy");
        sdfDestination.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String values = "";
        try {
            Date dateObject = sdfSource.parse(date);
            values = sdfDestination.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Converts a UTC timestamp to a GMT+4 time of day and drops the date, even when the shift
     * crosses midnight. For example, a time part of 20:15:00 gives "12:15 AM".
     */
    public static String getTImeFormatFromDate(String date) {
        SimpleDateFormat sdfSource = new SimpleDateFormat(DATE_FORMAT);
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdfDestination = new SimpleDateFormat("hh:mm a");
        sdfDestination.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String values = "";
        try {
            Date dateObject = sdfSource.parse(date);
            values = sdfDestination.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Uses the same pattern for input and output, so only the zone changes and text read as UTC
     * comes back four hours later.
     */
    public static String getTimeInFormatFromDateAndTime(String date) {
        SimpleDateFormat sdfSource = new SimpleDateFormat("MMM dd,yyyy  hh:mm a");
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MMM dd,yyyy  hh:mm a");
        sdfDestination.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String values = "";
        try {
            Date dateObject = sdfSource.parse(date);
            values = sdfDestination.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Like getTImeFormatFromDate but keeps the date. Its output has one space before the hour,
     * where getDate's output has two.
     */
    public static String getDateAndTimeFormatFromDate(String date) {
        SimpleDateFormat sdfSource = new SimpleDateFormat(DATE_FORMAT);
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        sdfDestination.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        String values = "";
        try {
            Date dateObject = sdfSource.parse(date);
            values = sdfDestination.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return values;
    }


    /**
     * Reads the text in the device's default zone, not UTC. Returns null when the text does not
     * match, so callers must null-check the result.
     */
    public static Date getDateLocal(String myDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date date = null;
        try {
            date = sdf.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date;
    }

    /**
     * Both arguments are epoch-millisecond strings. Empty or null input gives "", and non-numeric
     * text throws NumberFormatException. Parts are not zero-padded: 3,725,000 ms gives hrs 1, mins
     * 2 and secs 5, so "1:2:5". If now is earlier than when, each nonzero part comes out negative.
     */
    public static String getTimeDifference(String when, String now) {
        long waiting = 0;

        if (TextUtils.isEmpty(when)) {

            return "";
        }

        if (TextUtils.isEmpty(now)) {

            return "";
        }
        waiting = Long.parseLong(now) - Long.parseLong(when);
        int hrs = (int) (waiting / (1000 * 60 * 60));
        int mins = (int) (waiting / (1000 * 60)) % 60;
        long secs = (int) (waiting / 1000) % 60;
        String waitingTime = "";
        waitingTime = hrs + ":" + mins + ":" + (secs);

        return waitingTime;
    }


    /**
     * Shows the Snackbar only if more than 5000 ms have passed since lastClickTime, and then
     * returns the current time for the caller to pass in next time. Returns 0 when the view is
     * null or the call falls inside the 5000 ms window.
     */
    public static long showNetworkError(final Context context, View mContainerView, long lastClickTime) {

        if (mContainerView == null) {
            return 0;
        }

        long date = System.currentTimeMillis();
        if (date - lastClickTime > 5000) {
            Snackbar snack = Snackbar.make(mContainerView, "No active network connection", Snackbar.LENGTH_LONG);
            // The action opens the system wireless settings screen through the supplied context.
            snack.setAction(R.string.settings, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    context.startActivity(intent);
                }
            });
            snack.show();

            return date;
        }


        return 0;


    }

    /**
     * Shows a long Snackbar with centred text. The message TextView is looked up by
     * android.R.id.message and left as it is if not found. A null view shows nothing.
     */
    public static void showErrorToast(String message, View view) {
        if (view != null) {
            Snackbar snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            TextView defaultTextView = snack.getView().findViewById(android.R.id.message);
            if (defaultTextView != null) {
                defaultTextView.setGravity(Gravity.CENTER);
            }

            snack.show();
        }
    }

    /**
     * Builds the text by hand from device-local calendar fields. For example, 13:05 on the 9th of
     * September gives "Sept 9, ", then the year, then " at 1:05 pm". The day is not padded, the
     * minute is always two digits, and hour 0 is shown as 12.
     */
    public static String getDateandTime(String timeStamp) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        final String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        Calendar mydate = Calendar.getInstance();
        try {
            mydate.setTime(format.parse(timeStamp));
            // Changing the zone after setTime keeps the same instant, and the parser already used
            // the default zone, so the fields read below are device-local.
            mydate.setTimeZone(TimeZone.getDefault());
            date = "" + month[mydate.get(Calendar.MONTH)] + " " + mydate.get(Calendar.DAY_OF_MONTH) + ", " + mydate.get(Calendar.YEAR) + " at " + (mydate.get(Calendar.HOUR) == 0 ? 12 : mydate.get(Calendar.HOUR)) + ":" + String.format("%02d", mydate.get(Calendar.MINUTE)) + " " + (mydate.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
