/*
 * Calls the receiver's /ready endpoint once, with no parameters, when run, and ignores the reply.
 */
package com.dordevan.yijian.service;

import com.dordevan.yijian.utils.HttpRequest;

public class ReadyNotifier implements Runnable {

    public final SendService sendService;
    public ReadyNotifier(SendService sendService){
        this.sendService = sendService;
    }
    @Override
    public void run() {
        HttpRequest.request(sendService.receiverUrl+"/ready",null);
    }
}
