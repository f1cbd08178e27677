/*
 * Routes each snapshot either straight to the listener on the calling thread, for IFlowDirectly
 * snapshots, or through the FlowDispatcher; setListener replaces both together, and while they are
 * null snapshots are dropped.
 */
package download.dispatch;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {
   public volatile Listener listener;
   public volatile FlowDispatcher flowDispatcher;

   public static MessageDispatcher getInstance() {
      return Holder.getInstance();
   }

   public void dispatch(MessageSnapshot snapshot) {
      if (snapshot instanceof com.liulishuo.filedownloader.message.IFlowDirectly) {
         if (this.listener != null) {
            this.listener.onMessage(snapshot);
         }
      } else if (this.flowDispatcher != null) {
         this.flowDispatcher.dispatch(snapshot);
      }
   }

   public void setListener(Listener listener) {
      this.listener = listener;
      if (listener == null) {
         this.flowDispatcher = null;
      } else {
         // Each new listener gets a fresh FlowDispatcher of five workers bound to that listener.
         this.flowDispatcher = new FlowDispatcher(5, listener);
      }
   }

   public interface Listener {
      void onMessage(MessageSnapshot m);
   }

   public static final class Holder {
      /**
       * Created when Holder is initialised; getInstance returns this one instance.
       */
      public static final MessageDispatcher INSTANCE = new MessageDispatcher();

      public static MessageDispatcher getInstance() {
         return INSTANCE;
      }
   }
}
