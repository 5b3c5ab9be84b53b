/*
 * Launches one graph algorithm at a time on a background ControllerThread and relays that thread's
 * graphics-change events to this controller's own listeners. start gives the current service
 * provider the nodes, the edges and a new GraphAlgorithmAction, then starts the thread; stop
 * detaches the thread and interrupts it. The single controllerThread field is the shared state
 * that decides whether start may launch again.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.algods.graph.ui.Graph;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.List;

public class GraphAlgorithmController extends AlgorithmControllerTemplate implements PropertyChangeListener {

  /**
   * Event name fired to this controller's listeners whenever the thread reports a graphics change.
   * Old and new values are both null.
   */
  public static final String GRAPHICS_OBJECT_CHANGED = "graph.graphics.changed";

  private ControlData<Graph> controlData;
  private ControllerThread controllerThread = null;

  private GraphPrivateServiceProvider currentServiceProvider;
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /**
   * Rejects a null controlData at once, because start reads the algorithm type from it and marks
   * it finished when no implementation exists.
   */
  public GraphAlgorithmController(ControlData<Graph> controlData) {
    super(GraphPrivateServiceProvider.class);
    if (controlData == null) {
      throw new InvalidParameterException("ControlData<Graph<Integer>> controlData must not be null.");
    }
    this.controlData = controlData;
  }

  /**
   * Narrows the base implementation to GraphPrivateServiceProvider and returns null for any other
   * type or for none, so start can give up early.
   */
  @Override
  protected GraphPrivateServiceProvider getCurrentImpl() {
    AlgorithmServiceProvider ci = super.getCurrentImpl();
    if (ci instanceof GraphPrivateServiceProvider) {
      return (GraphPrivateServiceProvider) ci;
    } else {
      return null;
    }
  }

  /**
   * Does nothing while a previous thread is still alive, so only one run happens at a time.
   */
  public void start(List<GraphNode> nodes, List<Edge> edges, GraphNode start) {
    if (controllerThread == null || !controllerThread.isAlive()) {
      if (controllerThread != null) {
        controllerThread.removePropertyChangeListener(this); // delete old listeners
      }
      currentServiceProvider = getCurrentImpl();
      // Without a matching implementation the run is marked finished and no thread is started.
      if (currentServiceProvider == null) {
        controlData.setFinished(true);
        return;
      }
      Constants.AlgorithmType type = (Constants.AlgorithmType) controlData.getValue(Constants.GRAPH_ALGORITHM_TYPE);
      GraphAlgorithmAction action = new GraphAlgorithmAction(currentServiceProvider, type, start);
      // Nodes, edges and the action must reach the provider before the thread starts, because the
      // algorithm's waitForNextStep calls go through the stored action.
      currentServiceProvider.setNodes(nodes);
      currentServiceProvider.setEdges(edges);
      currentServiceProvider.setAction(action);

      controllerThread = new ControllerThread(controlData, action);
      controllerThread.addPropertyChangeListener(this);
      controllerThread.start();
    }
  }

  /**
   * Removing the listener first stops any further graphics events from being relayed. Setting the
   * field to null lets the next start create a new thread.
   */
  public void stop() {
    if (controllerThread != null) {
      controllerThread.removePropertyChangeListener(this);
      controllerThread.interrupt();
      controllerThread = null;
    }
  }

  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  /**
   * Forwards only "algo.graphics.changed". Because old and new values are both null,
   * PropertyChangeSupport fires the event every time instead of dropping it as unchanged.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
      pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
    }
  }

}
