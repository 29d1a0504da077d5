/*
 * Runs as a started service that keeps a media-control notification in the foreground and turns
 * taps on its buttons into callbacks for registered listeners. A caller uses newInstance, which
 * sends the start action; onStartCommand then gets the notification from NotificationControler and
 * goes foreground once, guarded by isStartService. Button taps arrive as ACTION_NOTIFICATION
 * intents whose BUTTON_INDEX extra names the button, and each tap is passed to every listener in
 * the static list. Close disables the controller, tells listeners and leaves the foreground; the
 * static flags isClose and isStartService can be read without binding.
 */
package com.galronor.spainlandict;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends Service {
    private static final String TAG =  "NotificationService";
    /**
     * Taken from the uptime clock when the class loads, so it stays fixed for the process and is
     * shared by startForeground and cancel.
     */
    public static final int NOTIFI_ID = (int) SystemClock.elapsedRealtime();
    public static final String ACTION_NOTIFICATION =  "ACTION_NOTIFICATION";
    /**
     * The value of this extra is one of the four BUTTON_ constants below.
     */
    public static final  String BUTTON_INDEX = "BUTTON_INDEX"; //通知栏事件ID

    public static final String BUTTON_PLAY = "BUTTON_PLAY";
    public static final String BUTTON_PREV = "BUTTON_PREV";
    public static final String BUTTON_CLOSE = "BUTTON_CLOSE";
    public static final String BUTTON_NEXT = "BUTTON_NEXT";

    private static final String ACTION_START_SERVICE = "action_start_service";
    /**
     * Set by newInstance so the start intent is sent from the application context.
     */
    private static Context applicationContext;
    /**
     * True only from a successful startForeground until stopservice; stops the service from going
     * foreground twice.
     */
    public static boolean isStartService = false;
    private static boolean isClose;

    //以下是用于操作的监听的
    private static List<OnCheckListener> mOnCheckListenerList ;

    private NotificationControler mNotify ;
    static{
        // Static, so listeners added before the service starts are kept and outlive single
        // instances until onDestroy clears them.
        mOnCheckListenerList = new ArrayList<>();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate " );

        mNotify = NotificationControler.getInstance(this);
        // Each new instance resets both flags, so a recreated service can go foreground again.
        isClose = false;
        isStartService =false;
    }

    /**
     * 通知栏是否被关闭了
     * @return
     */
    public static boolean isClose() {
        return isClose;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand :" + intent);
        // The system passes a null intent when it restarts a sticky service after its process was
        // killed; nothing is done then.
        if(intent == null){
            return START_STICKY;
        }
        if(ACTION_START_SERVICE.equals(intent.getAction())){
            startForegroundservice();
        } else if(ACTION_NOTIFICATION.equals(intent.getAction())){

            switch (intent.getStringExtra(BUTTON_INDEX)){
                case BUTTON_PREV:
                    Log.e(TAG, "上一首" );
                    sendPre();
                    break;
                case BUTTON_PLAY:
                    Log.e(TAG, "播放or暂停" );
                    // Listeners receive the negation of the controller's current play status, that
                    // is, the state to switch to.
                    sendPlayOrPause(!mNotify.getPlayStatus());
                    break;
                case BUTTON_NEXT:
                    Log.e(TAG, "下一首" );
                    sendNext();
                    break;
                case BUTTON_CLOSE:
                    if(mNotify != null){
                        // 设置不可用
                        NotificationControler.setEnable(false);
                    }
                    // Listeners are told before the notification is removed; an exception from a
                    // listener or from teardown is logged and the command still returns normally.
                    try {
                        sendClose();
                        // From API 24 the flag form removes the notification; below that the
                        // service stops itself. stopservice then cancels the notification on both
                        // paths.
                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
                            stopForeground(Service.STOP_FOREGROUND_REMOVE);
                        }else{
                            stopSelf();
                        }
                        stopservice();
                    }catch (Exception e){
                        Log.e(TAG, " stopService: "+ Log.getStackTraceString(e) );
                    }


                    break;
                default:
                break;
            }
        }

        // Asks the system to recreate the service after it is killed, which leads to the
        // null-intent branch above.
        return START_STICKY ;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Drops every registration, so clients must add their listeners again after the service is
        // recreated.
        if(mOnCheckListenerList != null){
            mOnCheckListenerList.clear();
        }
        stopservice();
        Log.e(TAG, "onDestroy " );
        super.onDestroy();
    }

    /**
     * 启动服务
     * @param context
     */
    synchronized public static void newInstance(Context context){

        applicationContext = context.getApplicationContext();
        Intent intent = new Intent(ACTION_START_SERVICE);
        intent.setComponent(new ComponentName(applicationContext,NotificationService.class));
        applicationContext.startService(intent);

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("onTaskRemoved", "-===" );
        super.onTaskRemoved(rootIntent);
    }
    /**
     * 关闭
     */
    public void stopservice(){
        // Marks the notification as closed for isClose callers and clears isStartService so a
        // later start action can go foreground again.
        isClose = true;
        stopForegroundservice();

        isStartService = false;
    }

    /**
     * 启动函数
     */
    private void startForegroundservice(){

        if(isStartService){
            return;
        }
        // If the controller returns no notification, the flag stays false and a later start action
        // tries again.
        Notification notification = NotificationControler.getInstance(this).getNotify();

        if(notification != null) {
            isStartService = true;
            startForeground(NOTIFI_ID, notification);
        }
    }

    /**
     * 停止前台服务
     */
    private void stopForegroundservice(){
        Log.e("关闭前台服务","=---" );
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancelling by id and then stopForeground(true) removes the notification whether or not
        // the service is still in the foreground.
        manager.cancel(NOTIFI_ID);

        stopForeground(true);
    }
    /**
     * Each send method calls listeners in the order they were added; an empty list does nothing.
     */
    private void sendPre(){
        if(mOnCheckListenerList.isEmpty()){
            return;
        }
        for(OnCheckListener listener:mOnCheckListenerList){
            listener.onPre();
        }
    }
    private void sendNext(){
        if(mOnCheckListenerList.isEmpty()){
            return ;
        }
        for(OnCheckListener listener:mOnCheckListenerList){
            listener.onNext();
        }
    }
    private void sendClose(){
        if(mOnCheckListenerList.isEmpty()){
            return;
        }
        for(OnCheckListener listener:mOnCheckListenerList){
            listener.close();
        }
    }
    private void sendPlayOrPause(boolean status){
        if(mOnCheckListenerList.isEmpty()){
            return;
        }
        for(OnCheckListener listener:mOnCheckListenerList){
            listener.playOrPause(status);
        }
    }
    /**
     * Returns false for null or for a listener already in the list (matched by equals), so a
     * listener is called once per event.
     */
    public static boolean addOnCheckListener(OnCheckListener listener){
        if(listener == null){
            return false;
        }
        if(mOnCheckListenerList.contains(listener)){
            return false;
        }
        mOnCheckListenerList.add(listener);
        return true;
    }

    /**
     * Returns true only when the listener was present and has been removed.
     */
    public static boolean removeOnCheckListener(OnCheckListener listener){
        if(listener == null){
            return false;
        }
        if(!mOnCheckListenerList.contains(listener)){
            return false;
        }
        mOnCheckListenerList.remove(listener);
        return true;
    }
    /**
     * Callbacks for the four notification buttons; playOrPause carries the requested play state.
     */
    public  interface OnCheckListener{
        void onPre();
        void onNext();
        void close();
        void playOrPause(boolean status);
    }
}
