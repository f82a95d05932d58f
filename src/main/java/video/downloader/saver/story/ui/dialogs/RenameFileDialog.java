/*
 * Lets the user rename a downloaded file and updates its DownloadModel to match. showDialog builds
 * and shows the dialog directly, so it must be called on the main thread. The text field starts
 * with the model's title. On commit, the typed name plus the current file's extension is tried as
 * a rename in the same folder. The model's destination and title change, and the
 * FileRenamingHandler is told, only when that rename succeeds. Cancel, close and back dismiss the
 * dialog without calling the handler or touching the file.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.dialogs.FileRenamingHandler;

public class RenameFileDialog {
    private DownloadModel downloadModel;
    private Context context;
    private FileRenamingHandler callback;

    public RenameFileDialog(DownloadModel model, Context context, FileRenamingHandler callback) {
        this.downloadModel = model;
        this.context = context;
        this.callback = callback;
    }


    public void showDialog() {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_edit, null);
        dialogBuilder.setView(dialogView);


        ImageView backButton = dialogView.findViewById(R.id.back_topbtn);
        TextView toolbatTitle = dialogView.findViewById(R.id.toolbarTitle);
        ImageView closeButton = dialogView.findViewById(R.id.closeDialogBtn_iv);
        TextView label = dialogView.findViewById(R.id.edittextLabel);
        final EditText custom_edit = dialogView.findViewById(R.id.custom_edit);
        TextView commitButton = dialogView.findViewById(R.id.commit_btn);
        TextView cancelButton = dialogView.findViewById(R.id.cancel_btn);

        toolbatTitle.setText(R.string.renameFileTitle);
        label.setText(R.string.renameFileHint);
        // The field holds the title rather than the file name, so no extension is shown here;
        // commit adds it back.
        custom_edit.setText(downloadModel.getTitle());


        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();


        commitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String newName = custom_edit.getText().toString();
                File currentFile = new File(downloadModel.getDownloadDestination());

                // Keeps the current file's extension with its dot, or adds nothing when there is
                // none. For example, destination /d/clip.mp4 with typed name holiday gives
                // /d/holiday.mp4, and destination /d/clip gives /d/holiday.
                String extension = FilenameUtils.getExtension(currentFile.getAbsolutePath()).length() > 0 ? "." + FilenameUtils.getExtension(currentFile.getAbsolutePath()) : "";
                File newFile = new File(currentFile.getParent() + File.separator + newName + extension);
                // A name another file has (renameTo would replace that file) or one the rename
                // refuses (a path separator) keeps the dialog open and shows a toast.
                if ((!newFile.equals(currentFile) && newFile.exists()) || !currentFile.renameTo(newFile)) {
                    HelpFuncs.showShortToastInMainThread(context, context.getString(R.string.wrongFilename));
                    return;
                }

                // Reached only after renameTo returned true, so the model is pointed at the new
                // path only once the file is really there. The same model object is changed in
                // place and then passed to the callback.
                downloadModel.setDownloadDestination(newFile.getAbsolutePath());
                downloadModel.setTitle(newName);
                callback.OnFileRenamed(downloadModel);
                alertDialog.dismiss();


            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                alertDialog.dismiss();


            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                alertDialog.dismiss();


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                alertDialog.dismiss();


            }
        });

    }
}
