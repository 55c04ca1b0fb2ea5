/*
 * Adds no fields; getHttpData just returns the bean itself.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

/**
 * Base Error Bean
 */
class RemoteBaseErrorBean : HttpRemoteResponseBean<RemoteBaseErrorBean>() {
    override fun getHttpData(): RemoteBaseErrorBean = this
}
