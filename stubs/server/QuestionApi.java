// Stand-in back end, answering questions: answers, recordings, the wrong-question book, special training, comments: the handlers of these calls, registered with Api.
package server;

class QuestionApi {

    private final Api api;

    QuestionApi(Api api) {
        this.api = api;
    }
}
