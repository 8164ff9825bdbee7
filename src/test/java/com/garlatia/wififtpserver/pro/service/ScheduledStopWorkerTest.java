/*
 * Checks the stop flow under Robolectric: the app's factory builds ScheduledStopWorker, doWork
 * starts FTPService, and the captured intent is fed to a real FTPService. It passes when the
 * request type is 2 and the service stopped itself, which onStartCommand does for that type only.
 */
package com.garlatia.wififtpserver.pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppHelper;
import unnamed.ServiceRequest;

/** The start: WorkManager's part, making the worker through the app's factory and running it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledStopWorkerTest {

  @Test
  public void scheduledStopStopsFtpService() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Worker worker = (Worker) AppHelper.KIND_1.createWorker(application, ScheduledStopWorker.class.getName(), new WorkerParameters());
    // The test calls doWork itself, so it sets the flag a runner sets when starting a worker.
    worker.used = true;
    ListenableWorker.Result result = worker.doWork();

    // Robolectric records the intent doWork started instead of starting it; the service is then
    // built with that intent and receives it through onStartCommand with flags 0 and start id 1.
    Intent intent = shadowOf(application).getNextStartedService();
    FTPService service = Robolectric.buildService(FTPService.class, intent).create().startCommand(0, 1).get();
    int type = ((ServiceRequest) intent.getSerializableExtra("request")).type;
    boolean stopped = shadowOf(service).isStoppedBySelf();
    System.out.println("worker result: " + result.getClass().getSimpleName() + ", FTPService received request type " + type + ", stopped itself: " + stopped);

    assertEquals(2, type);
    assertTrue(stopped);
  }
}
