/*
 * Lets the user pick one storage root from a spinner and returns its title and path. selectStorage
 * gets a title-to-path map from StorageManager and copies the titles into a list that backs the
 * spinner. It then shows a non-cancelable dialog. On commit, the spinner position is looked up in
 * that list and the resulting title in the map, so the list and map must stay in step while the
 * dialog is open. Close and back call OnCancel.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.StorageSelectHandler;
import video.downloader.saver.story.ui.adapter.Spinner.SimpleTextAdapter;
import video.downloader.saver.story.ui.utils.StorageManager;

public class StorageSelectDialog {



    private Context context;

    private AppCompatSpinner storageSpinner;

    /**
     * Title to root path; replaced on each selectStorage call.
     */
    private HashMap<String, String> storages = new HashMap<>();
    /**
     * Spinner positions index this list, which is rebuilt from the map keys on each call.
     */
    private List<String> storageTitles = new ArrayList<>();

    private SimpleTextAdapter adapter;


    public StorageSelectDialog() {

    }



    public void selectStorage(Context context, StorageSelectHandler callback ) {
        this.context = context;
        storages = StorageManager.getStorageRootDirs(context);
        storageTitles = new ArrayList<>();
        // Titles follow HashMap iteration order, which is neither sorted nor tied to insertion, so
        // the spinner order may differ from one run to another.
        for (Map.Entry storageEntry : storages.entrySet()) {
            String title = (String) storageEntry.getKey();
            String path = (String) storageEntry.getValue();
            storageTitles.add(title);
        }


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_select_storage, null);
        dialogBuilder.setView(dialogView);


        ImageView backButton = dialogView.findViewById(R.id.back_topbtn);
        ImageView closeButton = dialogView.findViewById(R.id.closeDialogBtn_iv);
        TextView commitButton = dialogView.findViewById(R.id.commit_btn);
        storageSpinner = dialogView.findViewById(R.id.storageSpinner);





        // Must run after storageSpinner is assigned above, since it sets the adapter on that
        // field.
        initFormatsSpinnerAdapter();

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();



        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callback.OnCancel();
                alertDialog.dismiss();


            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                callback.OnCancel();
                alertDialog.dismiss();


            }
        });


        commitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For example, position 1 with titles [A, B] gives title B, and then B's path from
                // the map.
                String title = storageTitles.get(storageSpinner.getSelectedItemPosition());
                String path = storages.get(title);
                callback.OnSelected(title,path);
                alertDialog.dismiss();
            }
        });



    }



    private void initFormatsSpinnerAdapter() {

        adapter = new SimpleTextAdapter(context, R.layout.spinner_simple_text, R.id.fileName_tv, storageTitles);
        storageSpinner.setAdapter(adapter);

    }

}
