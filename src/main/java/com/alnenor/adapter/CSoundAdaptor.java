/*
 * Lists sound options from ConfigEntry items, marks one as chosen, and plays previews from the
 * app's raw resources. Binding fills the texts, shows the check for entries whose isEnabled is
 * true and records that entry as chooseSound. Tapping a row or its check moves the check and the
 * choice. Tapping the play icon resolves a resource name and starts or stops playback through the
 * shared AudioPlayer. chooseItem walks the tapped row's parent, while chooseSoundPlay walks the
 * recyclerView field, so that field must be set before a preview is tapped.
 */
package com.alnenor.adapter;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AudioPlayer;

import app.storage.WeatherInfoDao;

import app.model.Alarm;
import app.model.ConfigEntry;

import com.bytedance.applog.tracker.Tracker;
import com.alnenor.activity.R;
import com.alnenor.bean.RealtimeData;
import com.alnenor.util.WeatherJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CSoundAdaptor extends RecyclerView.Adapter {
    /**
     * The chosen entry: the last bound entry with isEnabled true or the last one tapped, whichever
     * happened later.
     */
    private ConfigEntry chooseSound;
    private List<ConfigEntry> data = new ArrayList();
    /**
     * One player for the whole list, so only one preview plays at a time.
     */
    private AudioPlayer audioPlayer = new AudioPlayer();
    private RecyclerView recyclerView;

    /**
     * This constructor sets recyclerView, which chooseSoundPlay walks; attaching also sets it.
     */
    public CSoundAdaptor(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    /**
     * Keeps the given list object itself; updateData later clears and refills that same object.
     */
    public CSoundAdaptor(List<ConfigEntry> data2) {
        this.data = data2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }

    public ConfigEntry getChooseSound() {
        return this.chooseSound;
    }

    public void setChooseSound(ConfigEntry chooseSound2) {
        this.chooseSound = chooseSound2;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * position is captured as final by the listeners below, so they use this bind's position;
     * notifyDataSetChanged rebinds and refreshes them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ConfigEntry entry = this.data.get(position);
        final View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.sound_name)).setText(entry.getName());
        ((TextView) itemView.findViewById(R.id.sound_desc)).setText(entry.getTitle());
        ((TextView) itemView.findViewById(R.id.sound_using)).setText(entry.getRemark());
        // An id of "system", in any letter case, hides the preview button. INVISIBLE keeps its
        // space.
        if (entry.getId().equalsIgnoreCase("system")) {
            itemView.findViewById(R.id.sound_play_icon).setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.sound_play_icon).setVisibility(View.VISIBLE);
        }
        // Only the check image changes here; clearing it for a disabled entry matters because rows
        // are reused.
        if (entry.isEnabled()) {
            ((ImageView) itemView.findViewById(R.id.sound_choose_icon)).setImageResource(R.drawable.check);
            this.chooseSound = entry;
        } else {
            ((ImageView) itemView.findViewById(R.id.sound_choose_icon)).setImageBitmap(null);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                CSoundAdaptor.this.chooseItem(itemView, position);
            }
        });
        itemView.findViewById(R.id.sound_choose_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                CSoundAdaptor.this.chooseItem(itemView, position);
            }
        });
        itemView.findViewById(R.id.sound_play_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The resource name is the entry URL for the "weather" subtitle; otherwise
                // getRainOrSnowSound picks a key or value by current temperature.
                ConfigEntry soundEntry = (ConfigEntry) CSoundAdaptor.this.data.get(position);
                String resName = soundEntry.getSubtitle().equals("weather") ? soundEntry.getUrl() : CSoundAdaptor.this.getRainOrSnowSound(soundEntry);
                // getIdentifier looks the name up among this package's raw resources and gives 0
                // when none matches.
                CSoundAdaptor.this.chooseSoundPlay(v, position, itemView.getContext().getResources().getIdentifier(resName, "raw", itemView.getContext().getPackageName()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created; binding
        // finds child views by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_setting_item, parent, false)) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Puts the check on the attached child whose adapter position equals position and clears it on the
     * others. itemView must be a direct child of a RecyclerView.
     */
    private void chooseItem(View itemView, int position) {
        // Only attached children are updated; rows off screen get their check from isEnabled when
        // next bound, not from chooseSound.
        this.chooseSound = this.data.get(position);
        RecyclerView parent = (RecyclerView) itemView.getParent();
        int i = 0;
        while (i < parent.getChildCount()) {
            View item = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(item) == position) {
                ((ImageView) item.findViewById(R.id.sound_choose_icon)).setImageResource(R.drawable.check);
            } else {
                ((ImageView) item.findViewById(R.id.sound_choose_icon)).setImageBitmap(null);
            }
            i++;
        }
    }

    public void updateData(List<ConfigEntry> list) {
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stops whatever is playing, then sets every attached row's icon. Example: with row 2 playing
     * and row 3 tapped, row 2 returns to the play icon, and row 3 shows pause while its sound
     * starts. Tapping row 2 again, while the player still reports its resource id, leaves all rows
     * on the play icon and starts nothing.
     */
    private void chooseSoundPlay(View itemView, int position, final int resId) {
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop();
        }
        int i = 0;
        while (i < this.recyclerView.getChildCount()) {
            final View item = this.recyclerView.getChildAt(i);
            if (this.recyclerView.getChildAdapterPosition(item) != position) {
                ((ImageView) item.findViewById(R.id.sound_play_icon)).setImageResource(R.drawable.sound_play);
            } else if (this.audioPlayer.getPlayingResId() == resId) {
                // Same sound tapped again: it was just stopped above
                ((ImageView) item.findViewById(R.id.sound_play_icon)).setImageResource(R.drawable.sound_play);
            } else {
                ((ImageView) item.findViewById(R.id.sound_play_icon)).setImageResource(R.drawable.sound_pause);
                this.audioPlayer.play(item.getContext(), resId, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Resetting the stored id to -1 means a later tap on this row plays again
                        // instead of being taken as a stop.
                        CSoundAdaptor.this.audioPlayer.prepareResId(-1);
                        ((ImageView) item.findViewById(R.id.sound_play_icon)).setImageResource(R.drawable.sound_play);
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        CSoundAdaptor.this.audioPlayer.prepareResId(-1);
                        ((ImageView) item.findViewById(R.id.sound_play_icon)).setImageResource(R.drawable.sound_play);
                        return false;
                    }
                });
            }
            i++;
        }
    }

    /**
     * Returns the entry value when the stored realtime temperature is at or below 0, otherwise the
     * key. A null stored record, unparsable JSON, a null parse result or any other exception falls
     * back to the key.
     */
    private String getRainOrSnowSound(ConfigEntry entry) {
        Alarm alarm = new WeatherInfoDao().getWeatherInfo();
        try {
            RealtimeData realtime = WeatherJsonParser.parseRealtimeData(null, new JSONObject(alarm.getMessage()));
            if (realtime != null && realtime.getTemperature() <= 0.0d) {
                return entry.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry.getKey();
    }
}
