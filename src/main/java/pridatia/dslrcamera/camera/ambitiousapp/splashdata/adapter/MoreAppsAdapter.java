/*
 * Binds three lists that share one index into promotion rows. onBindViewHolder sets the name, tags
 * and clears the icon view, starts an IconLoader thread for the icon URL and sets a LinkClick for
 * the link. IconLoader downloads on its own thread and then posts itself back to the view, so the
 * loader's bitmap field and the view's tag are the only state the two threads share.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import pridatia.dslrcamera.camera.ambitiousapp.R;

/**
 * One promoted app per item: its icon, loaded from its URL in the background, and its name. A tap
 * opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    public final Context context;
    /**
     * links, icons and names must be in the same order. getItemCount counts names, so links and
     * icons need at least as many entries, or binding throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> links;
    public final ArrayList<String> icons;
    public final ArrayList<String> names;

    public MoreAppsAdapter(Context context, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.icons = icons;
        this.names = names;
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.promo_icon);
            name = (TextView) itemView.findViewById(R.id.promo_name);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.promo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.name.setText(names.get(position));
        // The tag tells a late icon that its view now shows another app
        holder.icon.setTag(icons.get(position));
        // Clears the icon of the app this recycled view showed before, so the view stays blank
        // until the new icon arrives, or for good if loading fails.
        holder.icon.setImageDrawable(null);
        // Each bind starts a new thread and download; no icon is kept between binds.
        new Thread(new IconLoader(holder.icon, icons.get(position))).start();
        holder.itemView.setOnClickListener(new LinkClick(context, links.get(position)));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    // Runs twice: on its thread it loads the icon, then on the UI thread it shows it, unless the
    // view has been bound to another app meanwhile
    public static class IconLoader implements Runnable {
        public final ImageView view;
        public final String url;
        /**
         * Null until a download decodes; its value picks which of the two phases run() performs.
         */
        public Bitmap bitmap;

        public IconLoader(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public void run() {
            if (bitmap == null) {
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    // On any failure bitmap stays null, nothing is posted, and the view keeps no
                    // icon.
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // Posts this same object, which now holds a bitmap, so the second run()
                    // happens on the UI thread, where views may be touched.
                    view.post(this);
                }
            } else if (url.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    public static class LinkClick implements View.OnClickListener {
        public final Context context;
        public final String link;

        public LinkClick(Context context, String link) {
            this.context = context;
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            try {
                // Starts whatever app handles the link's scheme; if none does, startActivity
                // throws and the toast below is shown instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
