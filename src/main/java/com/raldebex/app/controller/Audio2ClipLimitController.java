/*
 * Decides whether a non-VIP user may use a limited feature and reports each use. The current path
 * is asynchronous: isAllowed requests a check URL and gives a boolean to a consumer, and performed
 * sends a request to a perform URL and ignores the reply. VIP users skip both requests. The
 * deprecated path keeps a list of dates in a Paper book, prunes entries whose day differs from
 * today's, and allows the feature while fewer than FREE_DAILY_LIMIT remain.
 */
package com.raldebex.app.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.controller.persist.PaperController;
import com.raldebex.app.interfaces.BooleanConsumer;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.objects.MyDate;

import io.paperdb.Paper;

import ir.dranenix.logger.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class Audio2ClipLimitController {

    private static final String TAG = "Audio2ClipLimitCTRL";

    /**
     * Used only by the deprecated local check: allowed while fewer than 3 dates are left after
     * pruning.
     */
    private static final int FREE_DAILY_LIMIT = 3;
    /**
     * Paper book name and key under which the deprecated path stores its date list.
     */
    private static final String BOOK_NAME = "A2CLC";
    private static final String PAPER_NAME = "A2CLC_BOOK";

    @Deprecated
    public static boolean isAllowed(@Nullable final Context context){
        Log.d(TAG, "isAllowed: flag-00");

        if(VIPController.isVIP(context))
            return true;

        List<MyDate> myDateList = getAllMyDates(context);
        Log.d(TAG, "isAllowed: flag-01:\n" + GsonManager.gsonDefault.toJson(myDateList));

        recycle(myDateList);

        Paper.book(BOOK_NAME).write(PAPER_NAME, myDateList);

        return myDateList.size() < FREE_DAILY_LIMIT;
    }

    /**
     * The answer goes only to the consumer, and apart from the early returns it comes from an
     * OkHttp callback, which runs off the caller's thread. Each failure path, whether a null URL,
     * a network error, an empty or non-integer body, or any exception, reports false, and a null
     * consumer drops the answer.
     */
    public static void isAllowed(@Nullable final Context context, @Nullable final BooleanConsumer booleanConsumer){

        Log.d(TAG, "isAllowed_Prime: flag-00");

        try{

            if(VIPController.isVIP(context)){
                Log.d(TAG, "isAllowed_Prime: flag-01");
                if (booleanConsumer != null)
                    booleanConsumer.accept(true);
                return;
            }

            // A null URL means no check can be made, and the feature is treated as not allowed.
            String eqLimitCheckUrl = ApiRaldebex.URLGenerator.getEQLimitCheck(context);
            Log.d(TAG, "isAllowed_Prime: flag-02_url:\n" + eqLimitCheckUrl);
            if(eqLimitCheckUrl == null){
                Log.d(TAG, "isAllowed_Prime: flag-03");
                if (booleanConsumer != null)
                    booleanConsumer.accept(false);
                return;
            }

            Log.d(TAG, "isAllowed_Prime: flag-03");
            final Request request = new Request.Builder().url(eqLimitCheckUrl).build();

            final NVOkHttpClient client = new NVOkHttpClient();
            final Call call = client.newCall(request);

            // enqueue returns at once, so this method returns before the answer arrives.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    if (booleanConsumer != null)
                        booleanConsumer.accept(false);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try{

                        String s = response.body().string();
                        // An empty body reports false; otherwise the whole body must parse as an
                        // integer, so text with extra characters throws, goes to the catch and
                        // reports false.
                        if(TextUtils.isEmpty(s)){
                            Log.d(TAG, "isAllowed_Prime: flag-05");
                            if (booleanConsumer != null)
                                booleanConsumer.accept(false);
                            return;
                        }

                        // 0: مجاز نیست.
                        // 1: مجاز است.

                        boolean result = Integer.valueOf(s) == 1;

                        // Only a body that parses to exactly 1 gives true; any other integer gives
                        // false.
                        Log.d(TAG, "isAllowed_Prime: flag-07_result:    " + result);
                        if (booleanConsumer != null)
                            booleanConsumer.accept(result);
                        Log.d(TAG, "isAllowed_Prime: flag-04_response:\n" + s);
                    }catch(Exception e){
                        e.printStackTrace();
                        if (booleanConsumer != null)
                            booleanConsumer.accept(false);
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
            if (booleanConsumer != null)
                booleanConsumer.accept(false);
        }
    }

    /**
     * Reports one use to the server; VIP users and a null URL skip the request, and the response
     * and any network failure are ignored.
     */
    public static void performed(@Nullable final Context context){

        Log.d(TAG, "performed:   flag-00");

        try{

            if(VIPController.isVIP(context))
                return;

            String eqLimitCheckUrl = ApiRaldebex.URLGenerator.getEQLimitPerform(context);
            if(eqLimitCheckUrl == null)
                return;
            final Request request = new Request.Builder().url(eqLimitCheckUrl).build();

            final NVOkHttpClient client = new NVOkHttpClient();
            final Call call = client.newCall(request);

            // Both callbacks are empty, so nothing here depends on whether the server recorded the
            // use.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Deprecated
    private static void recycle(@NonNull final List<MyDate> myDateList){
        MyDate today = MyDate.getCurrent();
        for (int i = 0; i < myDateList.size(); i++) {
            for (int j = 0; j < myDateList.size(); j++) {
                if(myDateList.get(j).getDay() != today.getDay()){
                    myDateList.remove(j);
                    break;
                }
            }
        }
    }

    @Deprecated
    @NonNull
    private static List<MyDate> getAllMyDates(@Nullable final Context context){
        PaperController.initializePaper(context);
        List<MyDate> myDateList = Paper.book(BOOK_NAME).read(PAPER_NAME);
        if(myDateList == null){
            Paper.book(BOOK_NAME).write(PAPER_NAME, new ArrayList<>());
            return new ArrayList<>();
        }

        return myDateList;
    }

    @Deprecated
    public static void addNewClip(@Nullable final Context context){
        List<MyDate> myDateList = getAllMyDates(context);
        myDateList.add(MyDate.getCurrent());
        Paper.book(BOOK_NAME).write(PAPER_NAME, myDateList);
    }
}
