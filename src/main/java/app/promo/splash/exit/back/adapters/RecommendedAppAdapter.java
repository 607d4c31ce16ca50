/*
 * Adds nothing to MoreAppsAdapter and passes its constructor arguments on. It is the adapter type
 * BackRecommendedListSetter takes for recommendedList.
 */
package app.promo.splash.exit.back.adapters;

import android.content.Context;

import java.util.ArrayList;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.adapter.MoreAppsAdapter;

public class RecommendedAppAdapter extends MoreAppsAdapter {
    public RecommendedAppAdapter(Context context, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        super(context, links, icons, names);
    }
}
