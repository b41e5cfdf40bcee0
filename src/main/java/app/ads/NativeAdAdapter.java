package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import meldelio.fbstatus.instastatus.videosdownlaoder.R;

/**
 * ### Objectif
 * Cette classe abstraite insère des annonces natives dans une liste.<br>
 * Etendre cette classe pour créer un Adapter des annonce natives. Vous l'utiliser comme une
 * RecyclerView.Adapter<RecyclerView.ViewHolder> classique sinon qu'a la place certaines fonctions
 * seront remplacer.<br><br><br>
 *
 * ### Utilisation / Explication
 * Cette classe gère principalement deux cas. Le cas où votre adapter est définit avec des ViewType
 * différents et le cas ou votre adapter n'en a pas. <br><br>
 * Il faut créer un constructeur qui dois appeler le contructeur de cette classe pour definir
 *      - l'activité
 *      - l'interval entre les élément.
 *      -> si interval = 0 ou s'il y a moins d'éléments que l'interval (genre
 *         3 element et interval de 5), alors aucune publicité ne sera affiché.
 *      -> si interval < 0 alors c'est comme si il étais égal à 0.
 *      -> attention : les publicité commencent à être affichier à partir de l'index = interval.
 *      par exemple si l'interval est égal à 3 il y aura une annonce à l'index 3; mais pas à l'index
 *      0 et 1.
 * <br><br>
 * Deux types de ViewHolder sont spécifient. celui des annonce et celui des vrais items.<br>
 * Si votre RecyclerView a des ViewType différent, vous devez retourner le ViewType spécifient par
 * NativeAdAdapter.NativeAdViewHolder quand vous désire qu'un annonce soit affiché.
 * <br><br>
 * Le reste c'est la même chose qu'une RecyclerView classique.
 */
public abstract class NativeAdAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * interval is fixed at construction. Zero or negative means no ads, since the counters never
     * match it.
     */
    public final AdGateActivity activity;
    public final int interval;

    /**
     * Constructeur d'un adapter ads.
     * */
    public NativeAdAdapter(AdGateActivity activity, int interval) {
        this.activity = activity;
        this.interval = interval;
    }

    public abstract int getDataCount();

    public abstract int getDataViewType(int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * Fonction surchargée.
     *
     * @return le nombre d'item = le nombre de données + le nombre d'annonce
     * */
    @Override
    public int getItemCount() {
        // Counts one ad after every interval data items, including one after the last item. For
        // interval 3, 7 items give 2 ads (9 total) and 3 items give 1 ad (4 total).
        int nb = 0;
        int interv = 0;
        int dataCount = getDataCount();

        if (interval == 0) {
            return dataCount;
        } else {
            for (int i = 0; i < dataCount; i++) {
                if (interv == interval) {
                    nb++;
                    interv = 0;
                }
                interv++;
            }


            if (interv == interval) {
                nb++;
            }
            return dataCount + nb;
        }

    }

    /**
     * Fonction surchargée.
     *
     * @return getDataViewType(position) si il n'y a pas d'annonce à la position
     *         NativeAdViewHolder.TYPE_NATIVE_AD si il y a une annonce à la position
     * */
    @Override
    public int getItemViewType(int position) {
        if (interval == 0) {
            return getDataViewType(position);
        } else {
            int interv = 0;

            ArrayList<Integer> adsPosition = new ArrayList<>();
            for (int i = 0; i < getDataCount(); i++) {
                if (interv == interval) {
                    // Adding the ads already placed converts a data index to a list position. For
                    // interval 3 and 7 items, ads sit at 3 and 7.
                    adsPosition.add(adsPosition.size()+i);
                    interv = 0;
                }
                interv++;
            }

            // A trailing ad follows the last item when the count is an exact multiple of interval.
            if (interv == interval) {
                adsPosition.add(adsPosition.size() + getDataCount());
            }

            // The ad positions are rebuilt on every call, so the cost grows with the data count.
            if (adsPosition.contains(position)) {
                return NativeAdViewHolder.TYPE_NATIVE_AD;
            } else {
                int realPos = toDataPosition(position);
                return getDataViewType(realPos);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders are never rebound; their ad is loaded once in onCreateViewHolder and kept
        // when the holder is recycled.
        if (getItemViewType(position) == NativeAdViewHolder.TYPE_NATIVE_AD) {
            return;
        }
        Log.d("TAG", "onBindViewHolder: " + position + " " + toDataPosition(position) + " " + getItemCount() + " " + getDataCount());
        bindItem(holder, toDataPosition(position));
    }

    /**
     * projette une postion dans la liste avec les annonce à la même position sans les annonces.<br>
     * la projection prend en compte tout les annonce avant cette position
     *
     * @return la position sans les annonce
     * */
    public final int toDataPosition(int position) {
        // Subtracts the ads before position. For interval 3, position 8 maps to data 6 and
        // position 4 to data 3.
        if (interval == 0) {
            return position;
        } else {
            int interv = 0;
            int nbAds = 0;
            for (int i = 0; i < position; i++) {
                if (interv == interval) {
                    nbAds++;
                    interv = 0;
                } else {
                    interv++;
                }
            }
            return position - nbAds;
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Data view types returned by subclasses must not equal 1, or those rows are treated as
         * ads.
         */
        public final static int TYPE_NATIVE_AD = 1;
        public CardView adContainer;


        public NativeAdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == NativeAdViewHolder.TYPE_NATIVE_AD) { // the ad view type
            View adView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ad_item_native_container,
                    parent,
                    false
            );

            NativeAdViewHolder adHolder = new NativeAdViewHolder(adView);
            holder = adHolder;
            // Initialize ads and add them to the container
            if (AdsUtility.adConfig.forcedNative == 1) {
                AdsUtility.loadNativeAdSmall(activity, adHolder.adContainer);
            } else {
                AdsUtility.loadNativeAdFlexible(activity, adHolder.adContainer);
            }
        } else{
            holder = createItemViewHolder(parent, viewType);
        }

        return holder;
    }
}
