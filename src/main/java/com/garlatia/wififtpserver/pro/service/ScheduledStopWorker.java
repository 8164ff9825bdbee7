/*
 * A WorkManager job that, when run, delivers a ServiceRequest to FTPService through a startService
 * intent under the "request" extra, then finishes.
 */
package com.garlatia.wififtpserver.pro.service;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.ServiceRequest;

public class ScheduledStopWorker extends Worker {

  public ScheduledStopWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final Result doWork() {
    Context appContext = getApplicationContext();
    Intent i = new Intent(appContext, FTPService.class);
    ServiceRequest req = new ServiceRequest();
    // request type that tells FTPService to stop
    req.type = 2;
    i.putExtra("request", req);
    appContext.startService(i);

    // Success is reported as soon as the intent is handed off, without waiting for FTPService to
    // act on the request.
    return Result.success();
  }
}
