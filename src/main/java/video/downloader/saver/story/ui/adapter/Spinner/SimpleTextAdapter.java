/*
 * Renders a list of strings for a spinner, using the same one-TextView row for both the closed
 * view and the dropdown. Rows are reused through a holder kept in the view's tag, so findViewById
 * runs only when a row is first inflated.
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

public class SimpleTextAdapter extends ArrayAdapter<String> {


    Context context;
    List<String> items = new ArrayList<String>();

    public SimpleTextAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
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
     * getItem reads from the list handed to super. A new row is inflated without a parent and gets
     * its holder stored as its tag, while a recycled row gives its holder back from that tag.
     */
    private View getRowView(View normalView, int position) {
        String item = getItem(position);
        ViewHolder holder;
        View rowview = normalView;
        if (rowview == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = inflater.inflate(R.layout.spinner_simple_text, null, false);

            holder.title = rowview.findViewById(R.id.title);

            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }

        holder.title.setText(item);

        return rowview;

    }

    private class ViewHolder {
        TextView title;
    }

}
