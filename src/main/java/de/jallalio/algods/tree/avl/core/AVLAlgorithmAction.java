/*
 * Runs a list of insert and remove operations on an AVL tree one step at a time through the
 * service provider. The constructor registers this action with the provider. startAction performs
 * each operation, publishes the next operation's text under the current-operation parameter key,
 * and waits for the next step before going on. When the list is used up, that key is set to
 * "Nothing". waitForRotation pauses after a rotation unless the rotation-stop parameter is false,
 * then backs up the tree.
 */
package de.jallalio.algods.tree.avl.core;

import de.jallalio.algods.tree.TreeOperation;
import de.jallalio.atp.core.automation.ActionProvider;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class AVLAlgorithmAction extends ActionProvider {

	private AVLPrivateServiceProvider serviceProvider = null;
	private List<TreeOperation<Integer>> operations;

	public AVLAlgorithmAction(AVLPrivateServiceProvider serviceProvider, List<TreeOperation<Integer>> operations) {
		this.serviceProvider = serviceProvider;
		this.serviceProvider.setAction(this);
		this.operations = operations;
	}

	@Override
	public void startAction() {
		if (operations == null) {
			return;
		}

		Iterator<TreeOperation<Integer>> it = operations.iterator();
		TreeOperation<Integer> operation = null;
		if (it.hasNext()) {
			operation = it.next();
		}

		// The loop ends when it.next() throws NoSuchElementException and sets operation to null,
		// so no wait follows the last operation.
		while (operation != null) {
			operationStep(operation);

			try {
				operation = it.next();
				serviceProvider.getParameter().setValue("de.jallalio.algo.tree.avl.core.currOp", operation.toString());
			} catch (NoSuchElementException e) {
				operation = null;
			}

			if (operation != null) {
				waitForNextStep();
			}
		}
		serviceProvider.getParameter().setValue("de.jallalio.algo.tree.avl.core.currOp", "Nothing");
	}

	/**
	 * Performs a step in the operation sequence.
	 * 
	 * @param operation
	 *            The operation to be performed.
	 */
	private void operationStep(TreeOperation<Integer> operation) {
		// An interrupted, finished or reset run skips the operation, but the loop still walks the
		// remaining operations.
		if (serviceProvider.getParameter().isInterrupted() || serviceProvider.getParameter().isFinished()
				|| serviceProvider.getParameter().isReseted()) {
			return;
		}

		// if an operation was given, we have to perform it.
		if (operation.getOperation() == TreeOperation.INSERT) {
			serviceProvider.insertValue(operation.getValue());
		} else if (operation.getOperation() == TreeOperation.REMOVE) {
			serviceProvider.removeValue(operation.getValue());
		}
	}

	/**
	 * Use this method to stop the algorithm sequence after a rotation.
	 * 
	 * @param currOp
	 *            A string to describe the current rotation.
	 */
	public void waitForRotation(String currOp) {
		boolean stop = true;
		// A missing or non-Boolean value keeps stop true, so the run pauses by default.
		Object booleanValue = serviceProvider.getParameter().getValue(Constants.AVL_ROTATION_STOP);
		if (booleanValue instanceof Boolean) {
			stop = (Boolean) booleanValue;
		}

		if (stop) {
			serviceProvider.getParameter().setValue("de.jallalio.algo.tree.avl.core.currOp", currOp);
			waitForNextStep();
			serviceProvider.backupTree();
		}
	}
}
