// Stand-in back end, the Mine tab: profile, upload, phone binding, teacher, settings, messages: the handlers of these calls, registered with Api.
package server;

class MineApi {

    private final Api api;

    MineApi(Api api) {
        this.api = api;
    }
}
