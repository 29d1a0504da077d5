// Stand-in back end, the dictionary: word pages, reverse search, word lists, error reports, the vocabulary book: the handlers of these calls, registered with Api.
package server;

class DictApi {

    private final Api api;

    DictApi(Api api) {
        this.api = api;
    }
}
