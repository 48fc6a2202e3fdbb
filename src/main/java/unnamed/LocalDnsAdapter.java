/*
 * Backs the local DNS mapping list. It takes the table's entry list once, at construction, and
 * shows each entry as a row with the source and target host, port, protocol and expiry. Callers
 * can insert, move and remove entries, and each of those refreshes the view. saveAll clears the
 * table and re-adds every entry from the list.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocalDnsAdapter extends BaseAdapter {

    public LocalDnsAdapter(Activity context, LocalDnsTable dataSource){
        this.context = context;
        this.dataSource = dataSource;
        this.items = dataSource.getEntries();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever items move or are removed.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated and its text views are cached in a tagged
        // ViewHolder only once, and later reuses read the holder from the tag instead of searching
        // the view again.
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.local_dns_adapter_item, viewGroup, false);
            holder.fromIp = (TextView)view.findViewById(R.id.fromIP);
            holder.fromPort = (TextView)view.findViewById(R.id.fromPort);
            holder.fromProtocol = (TextView)view.findViewById(R.id.fromProtocol);
            holder.fromExpired = (TextView)view.findViewById(R.id.fromExpired);
            holder.toIp = (TextView)view.findViewById(R.id.toIP);
            holder.toPort = (TextView)view.findViewById(R.id.toPort);
            holder.toProtocol = (TextView)view.findViewById(R.id.toProtocol);
            holder.toExpired = (TextView)view.findViewById(R.id.toExpired);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        LocalDnsTable.Entry item = (LocalDnsTable.Entry)getItem(i);
        holder.fromIp.setText(item.from.host);
        holder.fromPort.setText(String.valueOf(item.from.port));
        holder.fromProtocol.setText(item.from.protocol.toString());
        // The source expiry is never read, so this column always shows the permanent label.
        holder.fromExpired.setText("长期");
        holder.toIp.setText(item.to.host);
        holder.toPort.setText(String.valueOf(item.to.port));
        holder.toProtocol.setText(item.to.protocol.toString());
        long expired = item.to.expireTime;
        // Values below 100 mean the mapping never expires
        if( expired < 100L ){
            holder.toExpired.setText("长期");
        } else {
            // The expiry is read as epoch milliseconds: for example, now + 60000 prints as
            // month-day, hour:minute in the device's default time zone.
            SimpleDateFormat dateFmt = new SimpleDateFormat("MM-dd, HH:mm");
            Date timestamp = new Date(expired);
            holder.toExpired.setText(dateFmt.format(timestamp));
        }

        return view;
    }

    public void moveItem(int from, int to){
        // Moving an item onto its own index is a no-op and skips the refresh. Otherwise it removes
        // and then inserts: with [A,B,C], moveItem(0,2) leaves [B,C] and inserts A at 2, giving
        // [B,C,A].
        if( from == to ) return;

        LocalDnsTable.Entry temp = items.get(from);
        items.remove(from);
        items.add(to,temp);
        notifyDataSetChanged();
    }

    public void saveAll(){
        // The table is emptied first, so every entry is written again from the list.
        dataSource.clear();
        // The loop runs from the last item to the first, so the bottom row is added to the table
        // first and the top row last.
        for(int i=items.size()-1; i>=0; --i){
            LocalDnsTable.Entry item = items.get(i);
            dataSource.add(item.from, item.to);
        }
    }

    public void addItem(LocalDnsTable.Entry item){
        // New entries always go to the top of the list.
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void removeItem(int index){
        // The index must be within the list, or List.remove throws.
        items.remove(index);
        notifyDataSetChanged();
    }

    Activity context;
    LocalDnsTable dataSource;
    List<LocalDnsTable.Entry> items;

    static class ViewHolder {
        TextView fromIp;
        TextView fromPort;
        TextView fromProtocol;
        TextView fromExpired;
        TextView toIp;
        TextView toPort;
        TextView toProtocol;
        TextView toExpired;
    }
}
