// Stand-in back end, membership and checkout: plans, privileges, orders, coin payment, failed payments: the handlers of these calls, registered with Api.
package server;

class PayApi {

    private final Api api;

    PayApi(Api api) {
        this.api = api;
    }
}
