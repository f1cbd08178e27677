/*
 * Spreads message snapshots over a fixed set of workers, each with an executor created with pool
 * size 1, and hands every snapshot to the shared listener from its worker's executor. While a
 * snapshot with some id is still pending on a worker, later snapshots with that id go to the same
 * worker and queue behind it there. The flows list is the lock for every worker's pendingIds:
 * dispatch reads and adds under it, and a worker's task removes its id under it once the listener
 * returns.
 */
package download.dispatch;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class FlowDispatcher {
   public final MessageDispatcher.Listener listener;

   /**
    * Fixed after construction; also serves as the lock guarding each worker's unsynchronized
    * pendingIds.
    */
   public final List<FlowDispatcher.FlowWorker> flows;

   public FlowDispatcher(int size, MessageDispatcher.Listener listener) {
      this.listener = listener;
      flows = new ArrayList<>();

      for (int flowIndex = 0; flowIndex < size; ++flowIndex) {
         flows.add(new FlowWorker(flowIndex));
      }

   }

   public class FlowWorker {
      /**
       * One entry per queued snapshot not yet finished, duplicates included; its size is the
       * worker's load.
       */
      public final List<Integer> pendingIds = new ArrayList<>();
      public final Executor executor;

      public FlowWorker(int name) {
         executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + name);
      }

      public void trackId(int id) {
         pendingIds.add(id);
      }

      public void enqueue(final MessageSnapshot snapshot) {
         executor.execute(new Runnable() {
            @Override
            public void run() {
               listener.onMessage(snapshot);
               synchronized (flows) {
                  // The cast selects remove(Object), dropping one occurrence of the id; a bare int
                  // would be taken as a list index.
                  pendingIds.remove((Integer)snapshot.getId());
               }
            }
         });
      }
   }

   public void dispatch(MessageSnapshot snapshot) {
      FlowWorker chosen = null;

      try {
         synchronized (this.flows) {
            int taskId = snapshot.getId();
            Iterator iterator = flows.iterator();

            // Reuse the flow already handling this task, else take an idle or the least busy one.
            while(iterator.hasNext()) {
               FlowWorker flowWorker = (FlowWorker)iterator.next();
               if (flowWorker.pendingIds.contains(taskId)) {
                  chosen = flowWorker;
                  break;
               }
            }

            if (chosen == null) {
               // minSize 0 means no candidate seen yet; after that a worker wins only with
               // strictly fewer pending ids, so ties go to the earlier one. Sizes [2, 1, 3]:
               // worker 0 sets minSize 2, worker 1 lowers it to 1, worker 2 is skipped, worker 1
               // is chosen.
               int minSize = 0;

               iterator = flows.iterator();
               while (iterator.hasNext()) {
                  FlowWorker candidate = (FlowWorker)iterator.next();
                  if (candidate.pendingIds.size() <= 0) {
                     chosen = candidate;
                     break;
                  }

                  if (minSize != 0 && candidate.pendingIds.size() >= minSize) {
                     continue;
                  }

                  minSize = candidate.pendingIds.size();
                  chosen = candidate;
               }
            }

            // The id is recorded before the task is queued, so the task's later remove finds it.
            chosen.trackId(taskId);
         }
      } finally {
         chosen.enqueue(snapshot);
      }

   }
}
