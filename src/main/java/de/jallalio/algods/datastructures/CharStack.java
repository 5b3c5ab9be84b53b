/*
 * Public char stack type for course code; it re-declares each CharStackPrivate operation and
 * narrows empty() to return CharStack.
 */
package de.jallalio.algods.datastructures;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Stack of {@code char} elements.
 */
@CourseAPI
public interface CharStack extends CharStackPrivate {

  @Override
  boolean isEmpty();

  @Override
  char top();

  @Override
  void pop();

  @Override
  void push(char element);

  @Override
  CharStack empty();

}
