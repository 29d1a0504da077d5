// Stand-in back end, the calls behind the stand-in devices: photo text recognition: the handlers of these calls, registered with Api.
package server;

class DeviceApi {

    private final Api api;

    DeviceApi(Api api) {
        this.api = api;
    }
}
