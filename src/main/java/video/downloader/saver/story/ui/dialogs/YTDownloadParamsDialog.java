/*
 * Lets the user pick one download format, video or audio, and a file name, then reports the choice
 * through the callback. selectDownloadParams splits the given models into a video list and an
 * audio list and binds the spinner to one of them. A radio group swaps which list backs the
 * spinner, and videoChecked records which list is live so the commit handler indexes the same list
 * the spinner shows. The flow ends in OnSelect with the chosen model and name, in OnCancel from
 * the close or back button, or in OnCancel at once with no dialog when no video entry is usable.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.dialogs.YTDownloadParamsSelectedHanfler;
import video.downloader.saver.story.ui.adapter.Spinner.YTFormatsAdapter;

public class YTDownloadParamsDialog {

    /**
     * Spinner positions index straight into whichever of these lists backs the adapter, so their
     * order is the order the user sees.
     */
    private List<DownloadDataModel> downloadParams_video = new ArrayList<>();
    private List<DownloadDataModel> downloadParams_audio = new ArrayList<>();

    private YTFormatsAdapter adapter;

    Context context;

    /**
     * True while the video radio is checked, and read by the commit handler to choose the list the
     * spinner position refers to. It starts true to match the video adapter bound first.
     */
    private boolean videoChecked = true;

    AppCompatSpinner formatsSpinner;

    /**
     * Set true once the dialog is shown and false when a button dismisses it; it stays false when
     * OnCancel fires without anything being shown.
     */
    public boolean isShowing = false;

    public void selectDownloadParams(Context context, List<DownloadDataModel> downloadDataModels,
                                     String filename, final YTDownloadParamsSelectedHanfler callback) {
        this.context = context;

        for(DownloadDataModel downloadDataModel: downloadDataModels) {
            if(downloadDataModel.getMediaType() == MediaTypeIdent.VIDEO) {
                // Entries whose size string is exactly "No size" are left out, so they never
                // appear in the spinner.
                if(!downloadDataModel.getFileSize().equals("No size")) {
                    downloadParams_video.add(downloadDataModel);
                }
            }
        }
        // Reversed so the spinner lists video entries opposite to their input order: input A, B, C
        // gives rows C, B, A, and position 0 then maps to C.
        Collections.reverse(downloadParams_video);

        for(DownloadDataModel downloadDataModel: downloadDataModels) {
            if(downloadDataModel.getMediaType() == MediaTypeIdent.AUDIO) {
                if(!downloadDataModel.getFileSize().equals("No size")) {
                    downloadParams_audio.add(downloadDataModel);
                }
            }
        }
        Collections.reverse(downloadParams_audio);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside touches do not close the dialog, so the close, back and commit
        // buttons are the only ways out.
        builder.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_download_params, null);

        builder.setView(dialogView);

        ImageView backBtn = dialogView.findViewById(R.id.back_topbtn);
        ImageView closeBtn = dialogView.findViewById(R.id.closeDialogBtn_iv);
        EditText fileName_tv = dialogView.findViewById(R.id.fileName_tv);

        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
        formatsSpinner = dialogView.findViewById(R.id.formatsSpinner);

        TextView commitBtn = dialogView.findViewById(R.id.commit_btn);

        fileName_tv.setText(filename);

        // Relies on formatsSpinner being assigned just above. The video list is bound first to
        // match videoChecked starting true.
        initFormatsSpinnerAdapter(true);

        // Each switch binds a new adapter built on the other list and updates videoChecked to
        // match.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.video_radio) {
                    videoChecked = true;
                    initFormatsSpinnerAdapter(true);
                } else {
                    videoChecked = false;
                    initFormatsSpinnerAdapter(false);
                }
            }
        });


        // The dialog is shown only when at least one video entry survived the filter. Otherwise
        // the caller gets OnCancel right away and nothing is displayed, whatever the audio list
        // holds.
        if(downloadParams_video.size() > 0) {

            AlertDialog dialog = builder.create();
            dialog.show();

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowing = false;
                    callback.OnCancel();
                    dialog.dismiss();
                }
            });

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowing = false;
                    callback.OnCancel();
                    dialog.dismiss();
                }
            });

            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelectedItemPosition returns -1 when nothing is selected. Because the
                    // adapter is built on the list videoChecked points to, any other position is
                    // an index into that list.
                    if(downloadParams_video.size() > 0 && formatsSpinner.getSelectedItemPosition() > -1) {
                        DownloadDataModel selectedDownload;
                        if(videoChecked) {
                            selectedDownload = downloadParams_video.get(formatsSpinner.getSelectedItemPosition());
                        } else {
                            selectedDownload = downloadParams_audio.get(formatsSpinner.getSelectedItemPosition());
                        }
                        // An empty name keeps the dialog open and shows a toast. Any non-empty
                        // text, even spaces only, goes to OnSelect exactly as typed.
                        if(fileName_tv.getText().toString().length() > 0) {
                            isShowing = false;
                            callback.OnSelect(selectedDownload, fileName_tv.getText().toString());
                            dialog.dismiss();
                        } else {
                            HelpFuncs.showShortToastInMainThread(context, context.getString(R.string.wrongFilename));
                        }
                    }
                }
            });

            isShowing = true;
        } else {
            callback.OnCancel();
        }

    }

    private void initFormatsSpinnerAdapter(boolean typeVideo) {
        if(typeVideo) {
            adapter = new YTFormatsAdapter(context, R.layout.spinner_item_yt_formats_dialog, R.id.fileName_tv, downloadParams_video);
        } else {
            adapter = new YTFormatsAdapter(context, R.layout.spinner_item_yt_formats_dialog, R.id.fileName_tv, downloadParams_audio);
        }
        formatsSpinner.setAdapter(adapter);
    }

}
