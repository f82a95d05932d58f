/*
 * Shows the download choices for a Vimeo video and returns the chosen one together with a file
 * name. selectDownloadParams keeps the context and the DownloadDataModel list in fields, then
 * inflates the download-params layout and hides its audio option. It fills the formats spinner
 * from the list and shows a non-cancelable dialog. Commit passes the model at the spinner's
 * position and the typed name to the handler; close and back call OnCancel. isShowing is set once
 * the dialog is up and cleared on each way out of it.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.dialogs.YTDownloadParamsSelectedHanfler;
import video.downloader.saver.story.ui.adapter.Spinner.YTFormatsAdapter;

public class VimeoDownloadParamsDialog {



    Context context;

    private boolean videoChecked = true;
    public boolean isShowing = false;





    /**
     * The spinner's items and the commit lookup both use this list, so a spinner position maps
     * directly to an element.
     */
    private List<DownloadDataModel> downloadParams;



    private YTFormatsAdapter adapter;

    AppCompatSpinner formatsSpinner;

    public VimeoDownloadParamsDialog() {

    }



    public void selectDownloadParams(Context context, List<DownloadDataModel> downloadParams, String fileName, YTDownloadParamsSelectedHanfler callback ) {
        this.context = context;
        this.downloadParams = downloadParams;


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_download_params, null);
        dialogBuilder.setView(dialogView);


        ImageView backButton = dialogView.findViewById(R.id.back_topbtn);
        ImageView closeButton = dialogView.findViewById(R.id.closeDialogBtn_iv);
        EditText name_edittext = dialogView.findViewById(R.id.fileName_tv);
        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
        RadioButton audioRadio = dialogView.findViewById(R.id.audio_radio);
        formatsSpinner = dialogView.findViewById(R.id.formatsSpinner);
        TextView commitButton = dialogView.findViewById(R.id.commit_btn);


        //only vimeo video download
        audioRadio.setVisibility(View.GONE);

        name_edittext.setText(fileName);



        initFormatsSpinnerAdapter(true);

        // Each change of the checked button records the choice in videoChecked and sets a newly
        // built adapter on the spinner.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.video_radio) {
                    // video
                    videoChecked = true;
                    initFormatsSpinnerAdapter(true);

                } else {
                    //audio
                    videoChecked = false;
                    initFormatsSpinnerAdapter(false);

                }
            }
        });

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();



        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isShowing = false;
                callback.OnCancel();
                alertDialog.dismiss();


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isShowing = false;
                callback.OnCancel();
                alertDialog.dismiss();


            }
        });


        commitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The selected model is read before the name is checked and is passed on as is. An
                // empty name field keeps the dialog open and shows a toast instead.
                DownloadDataModel selectedParam = downloadParams.get(formatsSpinner.getSelectedItemPosition());
                if (name_edittext.getText().toString().length()>0) {
                    isShowing = false;
                    callback.OnSelect(selectedParam,name_edittext.getText().toString());
                    alertDialog.dismiss();
                } else {
                    //text name error
                    HelpFuncs.showShortToastInMainThread(context,context.getString(R.string.wrongFilename));
                }

            }
        });

        // Set after the dialog is shown, on the calling thread; the close, back and successful
        // commit handlers clear it.
        isShowing = true;

    }



    /**
     * Builds a YTFormatsAdapter over downloadParams with the spinner row layout and sets it on
     * formatsSpinner, which must already have been found in the inflated view.
     */
    private void initFormatsSpinnerAdapter(boolean video) {

        adapter = new YTFormatsAdapter(context, R.layout.spinner_item_yt_formats_dialog, R.id.fileName_tv, downloadParams);
        formatsSpinner.setAdapter(adapter);

    }

}
