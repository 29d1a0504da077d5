// Stand-in back end, the Exam tab: study materials, favourites, key-points articles: the handlers of these calls, registered with Api.
package server;

class ExamApi {

    private final Api api;

    ExamApi(Api api) {
        this.api = api;
    }
}
