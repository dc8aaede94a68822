/*
 * Builds an AlertDialog from two NumberPickers, one for the hour and one for the minute. Type 1
 * limits the hour to a 0-based twelve-hour range, and any other type to 12-23. OK reads both
 * pickers at click time and passes them, zero-padded, to the listener. Cancel only closes the
 * dialog.
 */
package com.alnenor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.alnenor.activity.databinding.TimePickerDialogBinding;

import java.util.Locale;

/**
 * Hour and minute picker for the morning (type 1, hours 0-11) or evening (type 2, hours 12-23)
 * weather push. OK hands both values to the listener as two-digit strings, e.g. "07" and "05".
 */
public class TimePickerDialog extends AlertDialog {
    private static final int TYPE_MORNING = 1;

    public interface OnTimeSetListener {
        void onTimeSet(String hour, String minute);
    }

    public TimePickerDialog(Context context, final OnTimeSetListener listener, int hour, int minute, int type) {
        super(context);
        final TimePickerDialogBinding binding = TimePickerDialogBinding.inflate(LayoutInflater.from(context));
        // Any type other than TYPE_MORNING, not just 2, gives the 12-23 range.
        int firstHour = type == TYPE_MORNING ? 0 : 12;
        binding.picker1.setMinValue(firstHour);
        binding.picker1.setMaxValue(firstHour + 11);
        // The caller's hour should fall within the chosen range, for example 7 for a morning
        // picker or 19 for an evening one.
        binding.picker1.setValue(hour);
        binding.picker2.setMinValue(0);
        binding.picker2.setMaxValue(59);
        binding.picker2.setValue(minute);
        setView(binding.getRoot());
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The values are read when OK is clicked, so the listener gets the pickers' final
                // values and not the ones passed in.
                listener.onTimeSet(twoDigits(binding.picker1.getValue()), twoDigits(binding.picker2.getValue()));
            }
        });
        // A null listener makes Cancel just close the dialog without calling back.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the output to ASCII digits, so 7 becomes "07" in any locale.
        return String.format(Locale.US, "%02d", value);
    }
}
