/*
 * Keeps a history of stack states in the given list, where the last entry is the current stack.
 * pushChar and popChar never change an existing entry in place. They call addNewInstance, which
 * appends a new entry and then change only that entry. The new entry is a clone of the last one,
 * or a fresh stack from the selected StackPrivateServiceProvider when the list is empty.
 * isStackEmpty and getStackSize read only the last entry.
 */
package de.jallalio.algods.stack.core;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.List;

public class StackAlgorithmController extends AlgorithmControllerTemplate {

    
    /**
     * Represents the list of stack states.
     */
    private List<StackPrivate<Character>> stacks;

    public StackAlgorithmController(List<StackPrivate<Character>> stacks) {
        super(StackPrivateServiceProvider.class);
        if (stacks == null) {
            throw new IllegalArgumentException("The stack list must not be null!");
        }
        // The list is stored by reference, so the caller sees every state this controller appends.
        this.stacks = stacks;
    }
    
    public void pushChar(Character c) {
        StackPrivate<Character> temp = addNewInstance();
        if (temp != null) {
            temp.push(c);
        }
    }

    public void popChar() {
        // Checks the current state before copying it, so popping an empty stack appends no new
        // entry to the history.
        if (stacks.isEmpty() || stacks.get(stacks.size() - 1).isEmpty()) {
            // stack is empty
            return;
        }
        StackPrivate<Character> temp = addNewInstance();
        if (temp != null && !temp.isEmpty()) {
            temp.pop();
        }
    }
    
    /**
     * Returns null and appends nothing when the list is empty and no StackPrivateServiceProvider
     * is selected. Otherwise the returned stack is already the new last entry.
     */
    private StackPrivate<Character> addNewInstance() {
        StackPrivate<Character> temp = null;
        if (stacks.isEmpty()) {
            StackPrivateServiceProvider serviceProvider = getCurrentImpl();
            if (serviceProvider != null) {
                // get a stack from the currently selected implementation
                temp = serviceProvider.getStack();
            }
        } else {
            // The clone becomes the new state, leaving the previous entry as the recorded earlier
            // step.
            temp = stacks.get(stacks.size() - 1).clone();
        }

        if (temp != null) {
            stacks.add(temp);
        }
        return temp;
    }

    @Override
    protected StackPrivateServiceProvider getCurrentImpl() {
        // Yields null for any other provider type, which pushChar, popChar and
        // executeUnitTestStack treat as "do nothing".
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof StackPrivateServiceProvider) {
            return (StackPrivateServiceProvider) ci;
        } else {
            return null;
        }
    }
    
    public void executeUnitTestStack() {
        StackPrivateServiceProvider serviceProvider = getCurrentImpl();
        if (serviceProvider != null) {
            serviceProvider.executeUnitTest();
        }
    }
    
    public boolean isStackEmpty() {
       if (stacks.isEmpty()){
           return true;
       } 
       StackPrivate<Character> stack = stacks.get(stacks.size() - 1);
       // A null entry counts as an empty stack.
       if (stack == null) {
           return true;
       } else {
           return stack.isEmpty();
       }
    }
    
    public int getStackSize() {
        if (stacks.isEmpty()) {
            return 0;
        } else {
            StackPrivate<Character> stack = stacks.get(stacks.size() - 1);
            if (stack == null) {
                return 0;
            }
            return stack.getSize();
        }
    }
}
