/*
 * A folder picker dialog built on the shared picker layout: setInitPathAndStorage fixes the
 * storage root, fills the usage bar and opens the first folder, and open replaces the list with a
 * folder's subfolders. The adapter reads the shared folders list, and current names the folder on
 * screen, which the done button reports. Until setInitPathAndStorage runs, the list is empty and
 * current is null.
 */
package ir.dratetec.filepicker.dialog;

import android.content.Context;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.dratetec.filepicker.databinding.DialogPickerBinding;
import ir.dratetec.filepicker.databinding.ItemFileBinding;
import ir.dratetec.filepicker.interfaces.OnCancelPickerDialogListener;
import ir.dratetec.filepicker.interfaces.OnConfirmDialogListener;

/**
 * Walks the folders of one storage and picks one: a row opens its folder ("..", shown below the
 * root, goes up), the bar shows the storage's used and total space, the done button confirms the
 * folder on screen and close or Back cancel.
 */
public class DirectoryPickerDialog extends AppCompatDialog {

    private static final String PARENT = "..";

    private final DialogPickerBinding binding;
    private final List<File> folders = new ArrayList<>();
    private final RecyclerView.Adapter<Row> adapter = new RecyclerView.Adapter<Row>() {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(ItemFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            File folder = folders.get(position);
            row.binding.setItem(folder);
            // The '..' row's own path ends in '..', so for it the parent of the folder on screen
            // is opened instead; current is read at click time, and since each open rebuilds the
            // list, it is the folder the row was listed under.
            row.itemView.setOnClickListener(v -> open(PARENT.equals(folder.getName()) ? current.getParentFile() : folder));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    };
    private File root;
    private File current;

    public DirectoryPickerDialog(Context context, OnCancelPickerDialogListener onCancel, OnConfirmDialogListener onConfirm) {
        super(context);
        binding = DialogPickerBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The file actions of the menu are not for picking a folder.
        binding.menuBtn.setVisibility(View.GONE);
        binding.rvDialogPickerDirectories.setLayoutManager(new LinearLayoutManager(context));
        binding.rvDialogPickerDirectories.setAdapter(adapter);
        binding.ivClose.setOnClickListener(v -> cancel());
        // Cancel comes from the close button or Back; the done button dismisses instead, so it
        // never also reports a cancel.
        setOnCancelListener(dialog -> onCancel.onCanceled());
        binding.fab.setOnClickListener(v -> {
            dismiss();
            onConfirm.onConfirmed(current);
        });
    }

    /**
     * Shows the storage storageName whose root is rootPath (the picker does not go above it) and
     * opens initPath.
     */
    public void setInitPathAndStorage(String storageName, String rootPath, String initPath) {
        root = new File(rootPath);
        StatFs stat = new StatFs(rootPath);
        long total = stat.getTotalBytes();
        long busy = total - stat.getAvailableBytes();
        // Used share in whole percent, rounded down: 750 busy of 1000 total bytes gives 75; a
        // total of zero gives 0 instead of dividing by zero.
        int percent = total == 0 ? 0 : (int) (busy * 100 / total);
        binding.textView.setText(storageName);
        binding.setBusySpacePercent(percent + "%");
        binding.setBusySpace(Formatter.formatFileSize(getContext(), busy));
        binding.setTotalSpace(Formatter.formatFileSize(getContext(), total));
        binding.progressView.setProgress(percent);
        open(new File(initPath));
    }

    private void open(File folder) {
        current = folder;
        binding.setPath(folder.getAbsolutePath());
        folders.clear();
        // No '..' row at the storage root, so rows cannot lead above it; the check compares File
        // paths.
        if (!folder.equals(root)) {
            folders.add(new File(folder, PARENT));
        }
        // listFiles returns null when the folder cannot be read or is not a directory; the list
        // then holds at most the '..' row.
        File[] children = folder.listFiles(File::isDirectory);
        if (children != null) {
            // File sorts by path, so the folders appear in path order.
            Arrays.sort(children);
            folders.addAll(Arrays.asList(children));
        }
        adapter.notifyDataSetChanged();
    }

    /** One row and its binding. */
    static class Row extends RecyclerView.ViewHolder {
        final ItemFileBinding binding;

        Row(ItemFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
