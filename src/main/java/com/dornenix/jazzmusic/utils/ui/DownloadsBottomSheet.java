package com.dornenix.jazzmusic.utils.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;

/**
 * Sort options of the downloads screen: by title, ascending or descending. A choice is stored,
 * reported to the listener with a null result, and closes the sheet; the listener reloads the
 * list.
 */
public class DownloadsBottomSheet extends BottomSheetDialogFragment {

    private ICallBackListener callbackListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_downloads_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup rgSortOrder = view.findViewById(R.id.rgSortOrder);
        // The stored order is checked before the listener is set, so it is not reported again.
        if (ProfileSharedPref.isDownloadsSortByAsc())
            ((RadioButton) view.findViewById(R.id.rbSortAsc)).setChecked(true);
        else
            ((RadioButton) view.findViewById(R.id.rbSortDesc)).setChecked(true);

        rgSortOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ProfileSharedPref.setDownloadsSortByAsc(checkedId == R.id.rbSortAsc);
                if (callbackListener != null)
                    callbackListener.onSuccess(null);
                dismiss();
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCallbackListener(ICallBackListener listener) {
        callbackListener = listener;
    }
}
