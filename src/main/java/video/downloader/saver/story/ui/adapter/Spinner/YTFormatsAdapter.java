/*
 * Shows download format choices in a spinner, with each row giving a format's quality name and
 * file size from DownloadDataModel. Both the selected view and the dropdown rows come from one
 * layout. That layout is reused through a holder stored in the row's tag, so the two TextViews are
 * looked up once per inflated row.
 */
package video.downloader.saver.story.ui.adapter.Spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;

public class YTFormatsAdapter  extends ArrayAdapter<DownloadDataModel> {
    Context context;
    List<DownloadDataModel> items = new ArrayList<>();
    public YTFormatsAdapter(Context context, int resource, int textViewResourceId, List<DownloadDataModel> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getRowView(cnvtView, position);
    }

    /**
     * A null normalView means there is no row to recycle, so one is inflated with no parent and
     * tagged with a new holder; otherwise the tag must be a holder made here.
     */
    private View getRowView(View normalView, int position) {
        DownloadDataModel item = getItem(position);
        ViewHolder holder;
        View rowview = normalView;
        if (rowview == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = inflater.inflate(R.layout.spinner_item_yt_formats_dialog, null, false);

            holder.formatName = rowview.findViewById(R.id.formatName);
            holder.fileSize = rowview.findViewById(R.id.fileSize);
            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }

        // Both texts are overwritten on every call, so a recycled row never keeps an older
        // format's values.
        holder.formatName.setText(item.getQualityName());
        holder.fileSize.setText(item.getFileSize());
        return rowview;
    }
    private class ViewHolder {
        TextView formatName;
        TextView fileSize;
    }
}
