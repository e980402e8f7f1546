package com.baidu.video.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.movie.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameBoxCancelListener;
import unnamed.GameBoxDialogBuilder;
import unnamed.GameBoxDialogImpl;
import unnamed.GameBoxTask;
import unnamed.HttpFetcher;

/**
 * The game box: a dialog listing the games the server recommends. The list (a JSON array of
 * {"name"}) is fetched in the background by GameBoxTask; back closes the box.
 */
public class GameBoxDialog {
    public enum ReturnType {
        OK, Cancel
    }

    public interface ReturnListener {
        void onResult(ReturnType result);
    }

    private final GameBoxDialogBuilder builder;
    private final ReturnListener returnListener;
    private final String listUrl;
    private ArrayAdapter<String> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GameBoxDialog(Context context, String listUrl, ReturnListener listener) {
        this.builder = new GameBoxDialogBuilder(this, context);
        this.listUrl = listUrl;
        this.returnListener = listener;
    }

    public static ReturnListener getReturnListener(GameBoxDialog dialog) {
        return dialog.returnListener;
    }

    public void show() {
        final Context context = builder.context;
        builder.dialog = new GameBoxDialogImpl(this, context);
        builder.dialog.setTitle(context.getString(R.string.game_box));
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        adapter.add(context.getString(R.string.base_loading));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        builder.dialog.setContentView(list);
        builder.dialog.setCancelable(builder.cancelable);
        builder.dialog.setOnCancelListener(new GameBoxCancelListener(this));
        builder.dialog.show();
        new GameBoxTask(this).start();
    }

    /** Fetches the list off the UI thread and shows it, or the network error, on the UI thread. */
    public static void loadInBackground(final GameBoxDialog dialog) {
        final List<String> names = new ArrayList<String>();
        try {
            JSONArray games = new JSONArray(HttpFetcher.fetch(dialog.listUrl));
            for (int i = 0; i < games.length(); i++) {
                JSONObject game = games.getJSONObject(i);
                names.add(game.getString("name"));
            }
        } catch (Exception e) {
            names.clear();
        }
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.adapter.clear();
                if (names.isEmpty()) {
                    dialog.adapter.add(dialog.builder.context.getString(R.string.net_error));
                } else {
                    dialog.adapter.addAll(names);
                }
            }
        });
    }
}
