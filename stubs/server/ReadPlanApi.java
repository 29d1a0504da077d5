// Stand-in back end, chapter exercises, reports, course comments, scheduled courses, the daily course: the handlers of these calls, registered with Api.
package server;

class ReadPlanApi {

    private final Api api;

    ReadPlanApi(Api api) {
        this.api = api;
    }
}
