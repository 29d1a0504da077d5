/*
 * Lazily creates one shared Retrofit implementation of ApiRequestService and hands it to every
 * caller.
 */
package com.galronor.spainlandict.model;

import com.galronor.baseframework.base.network.retrofit.manage.RetrofitHelper;

public class ApiManager {

    private static ApiRequestService service;

    public static ApiRequestService getService() {
        if (service == null) {
            // Double-checked locking: the second null test stops two racing threads from both
            // creating a service.
            synchronized (ApiRequestService.class) {
                if (service == null) {
                    service = RetrofitHelper.getInstance()
                            .builder().create(ApiRequestService.class);
                }
            }
        }
        return service;
    }
}
