// Stand-in back end, the Read tab: course lists, course pages, chapters: the handlers of these calls, registered with Api.
package server;

class ReadApi {

    private final Api api;

    ReadApi(Api api) {
        this.api = api;
    }
}
