/*
 * Starts the Spring Boot application, whose component scan covers this package and its
 * subpackages, picking up the routes and processors.
 */
package com.talnofen.sample;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(SampleApplication.class, args);
    }
}
